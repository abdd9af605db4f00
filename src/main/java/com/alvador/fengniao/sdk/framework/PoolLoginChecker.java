/*
 * Verifies a channel login against the game's login-check server on a background thread. The
 * static init stores an Activity that every checker shares. Each checker then holds one
 * PoolLoginInfo and one listener. startCheck shows a loading dialog and posts the fields gathered
 * by collectParameters. On a reply with code 1 it copies the server's identity fields back into
 * the same PoolLoginInfo before calling onLoginSuccess; every other outcome ends in onLoginFailed,
 * and the dialog is dismissed in all cases.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登陆验证器
 * 
 */
public class PoolLoginChecker {

	/**
	 * Shared by every checker; init must run before startCheck, because both the loading dialog
	 * and the device fields (di, imei) read it.
	 */
	private static Activity context = null;
	private PoolLoginInfo loginInfo = null;
	private PoolLoginListener poolLoginListener = null;

	public static void init(Activity cx) {
		context = cx;
	}

	/**
	 * 构造函数
	 * 
	 * @param loginInfo
	 *            用户登录信息
	 * @param poolLoginListener
	 *            登陆结果监听器
	 */
	public PoolLoginChecker(PoolLoginInfo loginInfo,
			PoolLoginListener poolLoginListener) {
		this.loginInfo = loginInfo;
		this.poolLoginListener = poolLoginListener;
	}

	/**
	 * 收集参数
	 * 
	 * @return 包含 data 字段的请求参数
	 */
	private HashMap<String, String> collectParameters() {
		// A failing put stops filling at that key, but the JSON built so far is still sent with
		// the later keys left out.
		JSONObject json = new JSONObject();
		try {
			json.put("gameSimpleName", loginInfo.getGameSimpleName());
			json.put("sdkSimpleName", loginInfo.getSdkSimpleName());
			json.put("sdkVersionCode", loginInfo.getSdkVersionCode());

			json.put("openId", loginInfo.getOpenID());
			json.put("sign", loginInfo.getToken());
			json.put("timestamp", loginInfo.getTimestamp());

			json.put("userType", loginInfo.getUserType());
			json.put("other", loginInfo.getOther());
			json.put("di", Installation.id(context));
			json.put("nt", PoolReport.getNetworkType());
			json.put("gv", PoolReport.getVersion());
			json.put("ot", PoolReport.getBuildInfo());
			json.put("rl", PoolReport.getPhoneResolution());
			json.put("imei", PoolUtils.getIMEI(context));
			json.put("c1", PoolSdkConfig.getConfigByKey("channelparameter1"));
			json.put("c2", PoolSdkConfig.getConfigByKey("channelparameter2"));
		} catch (Exception e) {
			PoolSdkLog.logError("collect Parameters error", e);
		}

		// The whole JSON text travels as the single parameter value named data.
		HashMap<String, String> mapData = new HashMap<String, String>();
		mapData.put("data", json.toString());
		PoolSdkLog.logInfo("Post data:" + json.toString());
		return mapData;
	}

	/**
	 * 开启登陆验证
	 */
	public void startCheck() {
		PoolSdkDialog.showLoadingDialog(context, PoolSDKCode.POOLSDK_LOGIN_CHECK_LOADING_MSG);
		new Thread(new Runnable() {
			public void run() {
				// The callbacks below run on this worker thread, not on the UI thread.
				String loginCheckUrl = ""; // 登陆验证地址
				// 获取登录验证地址的配置信息
				loginCheckUrl = PoolSdkConfig.getConfigByKey("logincheckurl");

				// 上报数据
				PoolReport
						.reportEventWithEventType("SDKLoginSuccess&&startLoginCheck");

				String result = "";
				try {
					// 使用 收集的 登陆数据 进行post请求
					result = OkHttpClientManager.getInstance().reportPost(loginCheckUrl,
							collectParameters());
					PoolSdkLog.logInfo("=== 登录验证结果 " + result);
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					// message is read before the code is checked, so a reply without it fails
					// through the catch even when code is 1.
					loginInfo.setMsg(jsonObject.getString("message"));
					if (code == 1) {
						PoolSdkLog
								.logInfo("验证成功 " + jsonObject.toString());
						// Each of these five getString calls throws if its key is missing, which
						// sends the check to the failure path instead.
						String serverSign = jsonObject.getString("serverSign");
						String other = jsonObject.getString("other");
						String openId = jsonObject.getString("openId");
						// Kept in PoolReport so that later order requests can send it as userId.
						PoolReport.open_id = openId;
						String timestamp = jsonObject.getString("timestamp");
						String userType = jsonObject.getString("userType");

						loginInfo.setTimestamp(timestamp);
						loginInfo.setServerSign(serverSign);
						loginInfo.setOther(other);
						loginInfo.setOpenId(openId);
						loginInfo.setUserType(userType);
						if (PoolLoginChecker.this.poolLoginListener != null) {
							PoolLoginChecker.this.poolLoginListener.onLoginSuccess(loginInfo);
						}
						PoolReport.reportEventWithEventType("loginCheckSuccess");
					} else {
						if (PoolLoginChecker.this.poolLoginListener != null) {
							// For example, the message expired gives loginCheckFailed|expired.
							PoolLoginChecker.this.poolLoginListener.onLoginFailed("loginCheckFailed|"
									+ loginInfo.getMsg());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Also reached when onLoginSuccess itself throws, so onLoginFailed can follow
					// a success callback.
					if (PoolLoginChecker.this.poolLoginListener != null) {
						PoolLoginChecker.this.poolLoginListener.onLoginFailed("loginCheckFailed|"
								+ e.toString());
					}
				} finally {
					PoolSdkDialog.dismissLoadingDialog();
				}
			}
		}).start();
	}
}
