/*
 * Base class that each channel integration extends to plug its SDK into the game. The game
 * registers listeners through the setters, then calls login, pay and the optional features.
 * Subclasses must implement login, pay and getChannelParams. The default bodies of the optional
 * features do nothing, return false, or report success to the matching listener at once, so a
 * channel without that feature still completes the game's flow. Helper methods build login info
 * and server URLs from PoolSdkConfig.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 联运管理，由CP实现
 *
 */
public abstract class PoolProxy {

	  protected String loginCustomString = "";
    protected String sdkUserId = "";
    protected PoolChannelParams sdkChannelParams;
	  /**
	   * Listener fields stay null until their setter runs; the default methods that call a
	   * listener skip it when it is null.
	   */
	  protected PoolLoginListener loginListener;  // 登录监听器;
	  protected PoolLogoutListener logoutListener;  // 注销结果监听器(可选);
	  protected PoolPayListener payListenter;   // 支付回调监听器
    protected PoolRoleListener roleDataListener; //角色数据监听器
    protected PoolExpansionListener expansionListener; //拓展功能监听器
    protected PoolSDKCallBackListener callBackListener;
    protected PoolAccountListener switchAccountListener;
    protected PoolExitDialogListener exitDialogListener;
    protected PoolExitListener exitListener;
	  
    /**
     * 生命周期回调
     * 可选，实现或忽略
     */	  
	public void onCreate(Activity context) {}
	public void onStart(Activity context) {}
	public void onRestart(Activity context) {}
	public void onResume(Activity context) {}
	public void onPause(Activity context) {}
	public void onStop(Activity context) {}
	public void onDestroy(Activity context) {}
	public void onNewIntent(Activity context, Intent data) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onSaveInstanceState(Bundle outState) {}
	public void onRestoreInstanceState(Bundle savedInstanceState) {}
	public void onWindowFocusChanged(boolean hasFocus) {}
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {}

    /** 
     * 是否需要登出/注销
     * 
     * @return true代表需要注销，false代表不需要注销
     */
	public boolean hasLogout() { return false; }
	
	/**
	 * 注销/登出
     * 可选，实现或忽略
     */
	public void logout(Activity context) {
	    // The default logout has nothing to undo, so it reports success right away.
	    if (logoutListener != null) {
	        logoutListener.onLogoutSuccess();
        }
    }

    /**
     * 是否需要调用渠道自带的切换账号的方法 <br>
     * @return true代表需要切换，false代表不需要切换
     */
	public boolean hasSwitchAccount() { return false; }

    /**
     * 切换账号（如果渠道有切换账号的方法，需要手动实现此接口）<br>
     */
	public void switchAccount(Activity context) {

	}

	/**
	 * 提交角色数据
	 *
	 * @param context 上下文
	 * @param poolRoleInfo 角色信息
	 */
	public void submitRoleData(Activity context ,PoolRoleInfo poolRoleInfo) {
	    // poolRoleInfo must be non-null when a role listener is set, because its custom value is
	    // echoed back as the result.
	    if (roleDataListener != null) {
	        roleDataListener.onRoleDataSuccess(poolRoleInfo.getCustom());
        }
    }

    /**
     * 是否有渠道中心
     *
     * @param context 上下文
     * @return true代表有渠道中心
     */
    public boolean hasChannelCenter(Activity context) {
        // Defaults to false; a channel with its own center overrides this together with
        // openChannelCenter.
        return false;
    }

    /**
     * 打开渠道中心
     *
     * @param context 上下文
     */
    public void openChannelCenter(Activity context) {

    }

    /**
     * 打开论坛
     *
     * @param context 上下文
     */
    public void openForum(Activity context) {

    }

    /**
     * Unlike the one-argument overload, which does nothing by default, this one passes custom
     * straight to the switch-account listener.
     */
    public void switchAccount(Activity context, String custom) {
        if (switchAccountListener != null) {
            switchAccountListener.onSwitchAccount(custom);
        }
    }

	/**
	 * 是否需要显示渠道退出窗口
	 *
	 * @return true代表需要显示
	 */
    public boolean hasExitDialog() {
            return false;
    }

    public boolean enterAmout() {
        return true;
    }

    /**
     * Empty by default, and paired with hasExitDialog, which returns false unless overridden.
     */
    public void showExitDialog(Activity context) {

    }

    public void exitGame(Activity context) {
        // The default exit tells the game to exit, with no channel window.
        if (exitListener != null) {
            exitListener.onExitGame();
        }
    }

	/**
	 * 请求额外功能，CP 通过扩展回调监听器获取返回数据
	 *
	 * @param context 上下文
	 * @param custom 自定义参数
	 */
	public void expansionInterface(Activity context,  String custom) {
        // With no channel extension, the custom argument is echoed back as the success result.
        if (expansionListener != null) {
            expansionListener.onSuccess(custom);
        }
    }

	/**
	 * 进行登录操作<b>实现接口时，必须调用login方法</b>
	 *
	 * @param activity Activity上下文
	 * @param custom 自定义参数, 参照{@link PoolChannelParams}
	 */
	public abstract void login(Activity activity, String custom);
	
	/**
	 * 进行支付操作
	 * @param context Activity上下文
	 * @param payInfo 支付信息
	 */
	public abstract void pay(Activity context, PoolPayInfo payInfo);

	/**
	 * 获取sdk渠道参数
	 */
	public abstract void getChannelParams();

	/**
	 * The setters only store a listener; each must run before the calls whose results that
	 * listener should receive.
	 */
	public void setLoginListener(PoolLoginListener poolLoginListener) {
		this.loginListener = poolLoginListener;
	}

	public void setLogoutListener(PoolLogoutListener poolLogoutListener) {
		this.logoutListener = poolLogoutListener;
	}

	public void setPayListener(PoolPayListener poolPayListener) {
		this.payListenter = poolPayListener;
	}

    /**
     * 设置 角色数据监听器 （选填）
     *
     * @param poolRoleListener {@link #submitRoleData(Activity, PoolRoleInfo)} 返回结果监听器
     */
    public void setRoleDataListener(PoolRoleListener poolRoleListener) {
        this.roleDataListener = poolRoleListener;
    }

    /**
     * 设置 扩展回调 监听器 （选填）
     *
     * @param expansionListener {@link #expansionInterface(Activity, String)} 返回结果监听器
     */
    public void setExpansionListener(PoolExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    public void setSwitchAccountListener(PoolAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }

    public void setExitDialogListener(PoolExitDialogListener exitDialogListener) {
        this.exitDialogListener = exitDialogListener;
    }

    public void setExitListener(PoolExitListener poolExitListener) {
        this.exitListener = poolExitListener;
    }

    /**
     * 设置 SDK 回调
     *
     * @param callBackListener SDK 回调监听器
     */
    public void setPoolSDKCallBackListener(PoolSDKCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Fills the four fields that PoolLoginChecker later sends as gameSimpleName, sdkSimpleName,
     * sdkVersionCode and userType; all other fields keep the defaults of PoolLoginInfo.
     */
    protected PoolLoginInfo createLoginInfo() {
	    PoolLoginInfo loginInfo = new PoolLoginInfo();
        loginInfo.setGameSimpleName(PoolSdkConfig.getConfigByKey("gamesimplename"));
        loginInfo.setSdkSimpleName(PoolSdkConfig.getConfigByKey("sdksimplename"));
        loginInfo.setSdkVersionCode(PoolSdkConfig.getConfigByKey("sdkversioncode"));
        loginInfo.setUserType(PoolSdkConfig.getConfigByKey("usertype"));
        return loginInfo;
    }

    protected String createPayUrl() {
	    String payCheckUrl = PoolSdkConfig.getConfigByKey("paycheckurl");
	    String gameSimpleName = PoolSdkConfig.getConfigByKey("gamesimplename");
	    String sdkSimpleName = PoolSdkConfig.getConfigByKey("sdksimplename");
	    String sdkVersionCode = PoolSdkConfig.getConfigByKey("sdkversioncode");
	    // Joins four config values with slashes; for example, base X, game g1, sdk s2 and version
	    // 3 give X/g1/s2/3. A null value prints as the text null.
	    return String.format("%s/%s/%s/%s",payCheckUrl,gameSimpleName,sdkSimpleName,sdkVersionCode);
    }

    protected String createPayCreateOrderUrl() {
        String payOrderUrl = PoolSdkConfig.getConfigByKey("payorderurl");
        String gameSimpleName = PoolSdkConfig.getConfigByKey("gamesimplename");
        String sdkSimpleName = PoolSdkConfig.getConfigByKey("sdksimplename");
        String sdkVersionCode = PoolSdkConfig.getConfigByKey("sdkversioncode");
        // Uses the same slash layout as createPayUrl, based on the payorderurl config value.
        return String.format("%s/%s/%s/%s",payOrderUrl,gameSimpleName,sdkSimpleName,sdkVersionCode);
    }
}
