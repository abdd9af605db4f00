/*
 * Requests a payment order from the server and hands the result to a PoolPayOrderListener.
 * createOrder starts a worker thread that appends the query string from collectParameters to the
 * configured order URL and sends a GET. On code 1 it wraps the reply's data object in a
 * PoolPayOrderInfo. Success and failure callbacks are both posted to the Activity's UI thread. A
 * static flag shared by all instances lets only one order request run at a time.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PoolPayCreateOrder {

	private PoolPayInfo payInfo;
	private String createOrderUrl = "";
	/**
	 * Set while a request is in flight, and reset in the finally block once the worker finishes.
	 */
	private static boolean isRequestOnce = false;

	public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkUserId, String url) {
		this.payInfo = payInfo;
		this.createOrderUrl = url;
	}

	/**
	 * 收集参数
	 * 
	 * @return 以 ? 开头的查询字符串
	 */
	private String collectParameters(Activity context) {
		JSONObject json = new JSONObject();

		try {
			json.put("serverId", payInfo.getServerID());
			json.put("serverName", payInfo.getServerName());

			json.put("playerId", payInfo.getRoleID());
			json.put("playerName", payInfo.getRoleName());
			json.put("playerLevel", payInfo.getRoleLevel());

			json.put("postAmount", payInfo.getAmount());
			json.put("productId", payInfo.getProductID());
			json.put("productName", payInfo.getProductName());
			json.put("productDesc", payInfo.getProductDesc());

			json.put("custom", payInfo.getCustom());
			json.put("exchange", payInfo.getExchange());
			json.put("otherInfo", payInfo.getOtherInfo());
			// timestamp must be put before tsign, because getTimestamp refreshes the stored time
			// that getTSign then signs.
			json.put("timestamp", payInfo.getTimestamp());
			json.put("tsign", payInfo.getTSign());

			// Filled by PoolLoginChecker after a successful login check.
			json.put("userId", PoolReport.open_id);

			json.put("di", Installation.id(context));
			json.put("nt", PoolReport.getNetworkType());
			json.put("gv", PoolReport.getVersion());
			json.put("ot", PoolReport.getBuildInfo());
			json.put("rl", PoolReport.getPhoneResolution());
			json.put("imei", PoolUtils.getIMEI(context));
			json.put("c1", PoolSdkConfig.getConfigByKey("channelparameter1"));
			json.put("c2", PoolSdkConfig.getConfigByKey("channelparameter2"));

			String payCallbackUrl = PoolSdkConfig.getConfigByKey("payCallbackUrl");
			if (payCallbackUrl!=null&&payCallbackUrl.length()>0) {
				PoolSdkLog.logInfo("payCallbackUrl:"+payCallbackUrl);
				json.put("payCallbackUrl", payCallbackUrl);
			}
		} catch (Exception e) {
			PoolSdkLog.logError("collect Parameters error", e);
		}

		HashMap<String, String> mapData = new HashMap<String, String>();
		try {
			// For example, the JSON {"a":1} encodes to %7B%22a%22%3A1%7D, which gives the query
			// ?data=%7B%22a%22%3A1%7D.
			mapData.put("data", URLEncoder.encode(json.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// On an encoding failure the query is empty, so only the bare order URL is requested.
			return "";
		}
		
		StringBuffer parameterBuffer = new StringBuffer();
		parameterBuffer.append("?");
		// With a single key the loop emits no '&'; it handles any number of keys.
		if (mapData != null) {
			Iterator<String> iterator = mapData.keySet().iterator();
			String key = null;
			String value = null;
			while (iterator.hasNext()) {
				key = iterator.next();
				if (mapData.get(key) != null) {
					value = mapData.get(key);
				} else {
					value = "";
				}
				parameterBuffer.append(key).append("=").append(value);
				if (iterator.hasNext()) {
					parameterBuffer.append("&");
				}
			}
		}
		return parameterBuffer.toString();
	}

	/**
	 * 创建订单
	 */
	public void createOrder(final Activity context, final PoolPayOrderListener poolPayOrderListener) {
		// A call made while another order is in flight returns at once, with no callback.
		if (isRequestOnce) {
			return;
		}
		PoolSdkDialog.showLoadingDialog(context, PoolSDKCode.POOLSDK_CREATE_ORDER_LOADING_MSG);
		isRequestOnce = true;
		new Thread(new Runnable() {
			public void run() {
				// 拼接需要提交的url
				String result = "";
				try {
					result = OkHttpClientManager.getInstance().get(createOrderUrl + collectParameters(context));
					PoolSdkLog.logInfo("=== 创建订单结果 " + result);
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					if (code == 1) {
						// final so that the UI-thread runnable can capture it.
						final JSONObject dataObject = jsonObject.getJSONObject("data");
						context.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								poolPayOrderListener.onCreateOrderSuccess(new PoolPayOrderInfo(dataObject));
							}
						});
					} else {
						// A missing message key throws here and reaches the catch, which then
						// reports the exception text instead.
						createOrderFailed(context, poolPayOrderListener, jsonObject.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					createOrderFailed(context, poolPayOrderListener, e.toString());
				} finally {
					// Runs right after the UI callback is posted, so the flag can clear and the
					// dialog can close before the listener runs.
					isRequestOnce = false;
					PoolSdkDialog.dismissLoadingDialog();
				}
			}
		}).start();
	}

	/**
	 * 在UI线程回调创建订单失败，与成功回调一致
	 */
	private static void createOrderFailed(Activity context, final PoolPayOrderListener poolPayOrderListener, final String message) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				poolPayOrderListener.onCreateOrderFailed(message);
			}
		});
	}
}
