/*
 * Static entry point through which a game drives a channel proxy. init stores the Activity and the
 * proxy from PoolProxyChannel, reads orientation and config, starts reporting and login checks,
 * then shows the splash and reports init success through the game's callback. Lifecycle methods
 * forward to the proxy only while it is set, and onDestroy clears both the stored Activity and the
 * proxy. Login, pay, role submission, channel center, forum, logout, account switch, exit and
 * share post their work to the stored Activity's UI thread, where they register the given listener
 * on the proxy and then start the matching proxy action. Most of these use context and gameProxy
 * without a check, so init must run first and onDestroy must not have run since.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.alvador.fengniao.sdk.PoolProxyChannel;

/**
 * SDK对外接口类
 * <p/>
 * 游戏通过该类调用渠道代理的各项功能，并注册相关业务回调
 */

public class PoolSdkHelper {
    protected static boolean isDebug = false;// 是否为调试模式
    /**
     * Activity passed to the public init; every UI-thread post here goes through it, and onDestroy
     * sets it back to null.
     */
    static Activity context = null;// 用于通信的上下文
    /**
     * Null before init and after onDestroy, which is the state the lifecycle forwards and
     * hasLogout test for.
     */
    static PoolProxy gameProxy = null;// 游戏的代理
    /**
     * The splash finish callback reports init success only while this is false.
     */
    public static boolean hasInit = false;// sdk是否已经初始化完成
    static boolean isActive = true; //判断应用是否在前台


    /**
     * 读取屏幕方向与配置，并初始化渠道代理
     */
    @Deprecated
    private static void init(Activity context) {
        // Called only from the public init after gameProxy has been assigned, because the proxy is
        // used below without a null check.
        Configuration configuration = context.getResources().getConfiguration(); ///获取设置的配置信息
        int ori = configuration.orientation; //获取屏幕方向
        // Only landscape and portrait update PoolUtils.isLandscape; any other orientation value
        // leaves its previous value in place.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            PoolUtils.isLandscape = true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            PoolUtils.isLandscape = false;
        }
        //读取当前应用的配置
        PoolSdkConfig.readPoolSdkConfigData(context);
        //获取渠道参数
        gameProxy.getChannelParams();
        PoolReport.reportEventWithEventType("SDKinit");
        // The channel's onCreate runs last, after the config is read, channel parameters are
        // fetched and the SDKinit event is reported.
        gameProxy.onCreate(context); //渠道初始化
    }




    /**
     * sdk 初始化接口
     *
     * @param callBackListener 业务回调监听。sdk执行一系列的方法时，会将结果通过该接口进行返回给游戏。
     */
    public static void init(final Activity context, final PoolSDKCallBackListener callBackListener) {
        // Stored first so that the private init and every later static call can use this Activity.
        PoolSdkHelper.context = context;
        gameProxy = PoolProxyChannel.getInstance();
        final PoolSplashView splash = new PoolSplashView();
        // The game's listener is registered before the private init, so the proxy already holds it
        // when its onCreate runs.
        gameProxy.setPoolSDKCallBackListener(callBackListener);
        // ===================================================================
        // 初始化
        // ===================================================================
        init(context);

        // ===================================================================
        // 初始化统计模块
        // ===================================================================
        PoolReport.init(context);
        PoolLoginChecker.init(context);

        // The open event is reported only when PoolReport treats this as the first start.
        if(PoolReport.isFirstStart(context)){
            PoolReport.reportOpen();
        }

        //显示闪屏并且回调初始化成功
        splash.showSplashView(context, new PoolSplashListener() {
            @Override
            public void onFinish() {
                // 回调初始化成功
                if (!hasInit && callBackListener != null) {
                    // Success is reported only after the splash finishes, only while hasInit is
                    // false and only when a listener was given; with no splash images this happens
                    // synchronously inside showSplashView.
                    callBackListener.poolSdkCallBack(PoolSDKCode.POOLSDK_INIT_SUCCESS, PoolSDKCode.$初始化成功$);
                }
            }
        });
    }

    /**
     * 调用onStart生命周期
     */
    public static void onStart() {
        // Each lifecycle forward does nothing before init or after onDestroy, because gameProxy is
        // null then.
        if (gameProxy != null) {
            gameProxy.onStart(context);
        }
    }

    /**
     * 调用onStop生命周期
     */
    public static void onStop() {
        if (gameProxy != null) {
            gameProxy.onStop(context);
        }
    }

    /**
     * 调用onDestroy生命周期
     */
    public static void onDestroy() {
        if (gameProxy != null) {
            // The proxy gets onDestroy first, then both statics are cleared, so later forwards do
            // nothing and calls that use them without a check need init to run again.
            gameProxy.onDestroy(context);
            context = null;
            gameProxy = null;
        }

    }

    /**
     * 调用onResume生命周期
     */
    public static void onResume() {
        if (gameProxy != null) {
            gameProxy.onResume(context);
        }

    }

    /**
     * 调用onPause生命周期
     */
    public static void onPause() {
        if (gameProxy != null) {
            gameProxy.onPause(context);
        }
    }

    /**
     * 调用onRestart生命周期
     */
    public static void onRestart() {
        if (gameProxy != null) {
            gameProxy.onRestart(context);
        }
    }

    /**
     * 调用onNewIntent生命周期
     */
    public static void onNewIntent(Intent intent) {
        if (gameProxy != null) {
            gameProxy.onNewIntent(context, intent);
        }
    }

    /**
     * 调用onActivityResult生命周期
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (gameProxy != null) {
            // Unlike the Activity lifecycle forwards above, this one and the ones below pass the
            // proxy only their own arguments, without the stored Activity.
            gameProxy.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 调用onConfigurationChanged生命周期
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        if (gameProxy != null) {
            gameProxy.onConfigurationChanged(newConfig);
        }

    }

    /**
     * 调用onSaveInstanceState生命周期
     */
    public static void onSaveInstanceState(Bundle outState) {
        if (gameProxy != null) {
            gameProxy.onSaveInstanceState(outState);
        }

    }

    /**
     * 调用onRestoreInstanceState生命周期
     */
    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (gameProxy != null) {
            gameProxy.onRestoreInstanceState(savedInstanceState);
        }

    }

    /**
     * 调用onWindowFocusChanged生命周期
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        if (gameProxy != null) {
            gameProxy.onWindowFocusChanged(hasFocus);
        }

    }

    /**
     * 调用onWindowAttributesChanged生命周期
     */
    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (gameProxy != null) {
            gameProxy.onWindowAttributesChanged(params);
        }

    }


    /**
     * 登陆接口
     *
     * @param paramCustom      游戏传入的自定义参数
     * @param poolLoginListener 游戏登录回调监听
     */
    public static void login(final String paramCustom, final PoolLoginListener poolLoginListener) {
        // The openSDKLogin event is reported on the caller's thread, before the login work is
        // posted to the UI thread.
        PoolReport.reportEventWithEventType("openSDKLogin");

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolSdkLog.logInfo("[接收登录自定义参数]:" + paramCustom);
                // The wrapper passes both results on to the game's listener, and on failure it
                // also reports the message as an event.
                PoolLoginListener wrapListener = new PoolLoginListener() {
                    @Override
                    public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
                        poolLoginListener.onLoginSuccess(poolLoginInfo);
                    }

                    @Override
                    public void onLoginFailed(String errorMsg) {
                        poolLoginListener.onLoginFailed(errorMsg);
                        // A message without a '|' gets a prefix before it is reported, e.g.
                        // "timeout" becomes "SDKLoginFailed|timeout", while "X|timeout" is
                        // reported as is; the game's listener gets the original text before this
                        // step.
                        if (!errorMsg.contains("|")) {
                            errorMsg = "SDKLoginFailed|" + errorMsg;
                        }
                        PoolReport.reportEventWithEventType(errorMsg);
                    }
                };

                // The wrapper is registered before login starts, so login results reach it.
                gameProxy.setLoginListener(wrapListener);
                gameProxy.login(context, paramCustom);
            }
        });
    }

    /**
     * 充值接口
     *
     * @param poolPayInfo      充值请求数据
     * @param poolPayListener 充值回调监听
     */
    public static void pay(final PoolPayInfo poolPayInfo, final PoolPayListener poolPayListener) {

        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The listener is set before pay is started, both inside the same UI-thread task.
                gameProxy.setPayListener(poolPayListener);
                gameProxy.pay(context, poolPayInfo);
            }
        });
    }

    /**
     * 判断渠道中心是否存在
     *
     */
    public static boolean hasChannelCenter() {
        // Runs on the caller's thread and needs init first; unlike hasLogout it does not check for
        // a null proxy.
        return gameProxy.hasChannelCenter(context);
    }

    /**
     * 判断是否支持输入充值金额
     *
     */
    public static boolean enterAmount() {
        return gameProxy.enterAmout();
    }

    /**
     * 打开渠道中心
     */
    public static void openChannelCenter() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolSdkLog.logInfo("打开渠道中心");
                gameProxy.openChannelCenter(context);
            }
        });
    }

    /**
     * 打开论坛
     */
    public static void openForum() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolSdkLog.logInfo("打开论坛");
                gameProxy.openForum(context);
            }
        });
    }

    /**
     * 注册退出/切换账号回调接口
     */
    public static void setLogoutCallback(final PoolLogoutListener poolLogoutListener) {
        // Registration happens on the UI thread, so the listener is in place only once this posted
        // task has run.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameProxy.setLogoutListener(poolLogoutListener);
            }
        });
    }

    public static PoolLogoutListener getLogoutListener() {
        // Reads the proxy's logoutListener field directly; needs init to have run.
        return gameProxy.logoutListener;
    }

    /**
     * 返回游戏初始化回调
     */
    public static PoolSDKCallBackListener getInitListener() {
        return gameProxy.callBackListener;
    }

    /**
     * 提交角色数据
     *
     * @param poolRoleInfo       角色信息
     * @param poolRoleListener 回调
     */
    public static void submitRoleData(final PoolRoleInfo poolRoleInfo, final PoolRoleListener poolRoleListener) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The role data reaches the channel before the reporting step, so the channel gets
                // it even if parsing the level below throws.
                gameProxy.setRoleDataListener(poolRoleListener);
                gameProxy.submitRoleData(context, poolRoleInfo);

                // 统计
                String callType = poolRoleInfo.getCallType();
                // Only enter-game calls are reported; the create-role and upgrade branches do
                // nothing. The level string goes through Integer.valueOf, so "12" becomes 12 and a
                // non-numeric level throws NumberFormatException inside this UI-thread task.
                if (callType.equals(PoolRoleInfo.Type_EnterGame)) {
                    PoolReport.reportEnterGame(poolRoleInfo.getRoleID(),
                            poolRoleInfo.getRoleName(), Integer.valueOf(poolRoleInfo.getRoleLevel()),
                            poolRoleInfo.getServerID(), poolRoleInfo.getServerName());
                } else if (callType.equals(PoolRoleInfo.Type_CreateRole)) {
                } else if (callType.equals(PoolRoleInfo.Type_RoleUpgrade)) {
                }

            }
        });

    }

    /**
     * 扩展接口
     *
     * @param paramCustom             扩展接口自定义回调数据
     * @param poolExpansionListener 扩展接口事件回调
     */
    public static void expansionInterface(final String paramCustom, final PoolExpansionListener poolExpansionListener) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolSdkLog.logInfo("[接收扩展接口参数]:" + paramCustom);
                gameProxy.setExpansionListener(poolExpansionListener);
                gameProxy.expansionInterface(context, paramCustom);
            }
        });
    }

    /**
     * 是否存在注销
     *
     * @return true 有注销，false 无注销
     */
    public static boolean hasLogout() {
        // The only proxy query in this class that checks for init: before init or after onDestroy
        // it logs "sdk not init" and returns false.
        if (gameProxy != null) {
            return gameProxy.hasLogout();
        }
        PoolSdkLog.logError("sdk not init");
        return false;
    }

    /**
     * 注销
     */
    public static void logout(final Activity activity) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // logout and switchAccount pass the caller's Activity to the proxy, while the
                // UI-thread post still goes through the stored context.
                gameProxy.logout(activity);
            }
        });
    }

    /**
     * 是否存在切换账号
     *
     * @return true 有切换账号，false 无切换账号
     */
    public static boolean hasSwitchAccount() {
        return gameProxy.hasSwitchAccount();
    }

    /**
     * 切换账号
     */
    public static void switchAccount(final Activity activity) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameProxy.switchAccount(activity);
            }
        });
    }

    /**
     * 是否存在退出框
     *
     * @return true 有退出框，false 无退出框
     */
    public static boolean hasExitDialog() {
        return gameProxy.hasExitDialog();
    }

    /**
     * 显示退出对话框
     */
    public static void showExitDialog(final PoolExitDialogListener exitDialogListener) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is set before the dialog is shown, so the dialog's result reaches
                // it.
                gameProxy.setExitDialogListener(exitDialogListener);
                gameProxy.showExitDialog(context);
            }
        });
    }

    /**
     * 退出游戏
     */
    public static void exitGame(final PoolExitListener poolExitListener) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The exit listener is set before exitGame is called, inside the same UI-thread
                // task.
                gameProxy.setExitListener(poolExitListener);
                gameProxy.exitGame(context);
            }
        });
    }


    /**
     * 分享接口
     *
     * @param jsonString       分享参数json格式
     * @param callbackFunction 分享回调
     */
    public static void openShareSDK(final String jsonString, final int callbackFunction) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Runs on the UI thread; callbackFunction is passed on to PoolSdkShare as given.
                PoolSdkShare.openShareSDK(context, jsonString, callbackFunction);

            }
        });
    }


    /**
     * 获取渠道ID
     */
    public static String getGameChannelId() {
        // Reads the config that the private init loads through readPoolSdkConfigData, under the
        // key gamechannelid; the four getters below work the same way with their own keys.
        return PoolSdkConfig.getConfigByKey("gamechannelid");
    }

    /**
     * 获取渠道参数1
     */
    public static String getChannelParameter1() {
        return PoolSdkConfig.getConfigByKey("channelparameter1");
    }

    /**
     * 获取渠道参数2
     */
    public static String getChannelParameter2() {
        return PoolSdkConfig.getConfigByKey("channelparameter2");
    }

    /**
     * 获取自定义参数
     */
    public static String getCustomValue() {
        return PoolSdkConfig.getConfigByKey("custom");
    }

    /**
     * 获取用户类型
     */
    public static String getUserType() {
        return PoolSdkConfig.getConfigByKey("usertype");
    }

    /**
     * 获取Manifest定义的参数
     */
    public static String getAndroidManifestMeta(String name) {
        // Uses the stored Activity, so it needs init first, unlike the two Manifest helpers below
        // that take the Activity as an argument.
        return PoolUtils.getManifestMeta(context, name);
    }

    /**
     * 从Manifest获取渠道ID
     */
    public static String getGameChannelIdFromManifest(Activity context) {
        return PoolUtils.getManifestMeta(context, "POOLSDK_CHANNEL_ID");
    }

    /**
     * 从Manifest获取自定义参数
     */
    public static String getCustomValueFromManifest(Activity context) {
        return PoolUtils.getManifestMeta(context, "POOLSDK_CUSTOM_ID");
    }

}
