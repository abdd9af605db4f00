/*
 * Answers each game call for the test channel with a simulated dialog from PoolSdkDialog, and the
 * button pressed decides which listener of the PoolProxy base is called. Confirming login builds a
 * login info from this device's install id and hands it to PoolLoginChecker for the server check.
 * pay first creates an order on the server with the sdkUserId that login set, and shows its dialog
 * only when that order succeeds. One instance is shared through getInstance.
 */
package com.alvador.fengniao.sdk;

import android.app.Activity;

import com.alvador.fengniao.sdk.framework.Installation;
import com.alvador.fengniao.sdk.framework.PoolDialogListener;
import com.alvador.fengniao.sdk.framework.PoolLoginChecker;
import com.alvador.fengniao.sdk.framework.PoolLoginInfo;
import com.alvador.fengniao.sdk.framework.PoolPayCreateOrder;
import com.alvador.fengniao.sdk.framework.PoolPayInfo;
import com.alvador.fengniao.sdk.framework.PoolPayOrderInfo;
import com.alvador.fengniao.sdk.framework.PoolPayOrderListener;
import com.alvador.fengniao.sdk.framework.PoolProxy;
import com.alvador.fengniao.sdk.framework.PoolRoleInfo;
import com.alvador.fengniao.sdk.framework.PoolSDKCode;
import com.alvador.fengniao.sdk.framework.PoolSdkDialog;
import com.alvador.fengniao.sdk.framework.PoolUtils;

/**
 * 测试渠道，仅用于游戏母包
 * <p/>
 * Answers the game with the simulated dialogs of PoolSdkDialog. A channel package replaces this
 * class with the channel's own proxy.
 */
public class PoolProxyChannel extends PoolProxy {
    private static final String PAY_FAILED_CODE = "-1";
    private static PoolProxyChannel instance;

    /**
     * Lazily creates the single instance; synchronized so that two first callers cannot build two.
     */
    public static synchronized PoolProxy getInstance() {
        if (instance == null) {
            instance = new PoolProxyChannel();
        }
        return instance;
    }

    /**
     * 测试渠道没有渠道参数
     */
    @Override
    public void getChannelParams() {
    }

    @Override
    public void login(final Activity activity, final String custom) {
        PoolSdkDialog.showSimulateLoginTips(activity, new PoolDialogListener() {
            @Override
            public void onDialogConfirm() {
                // The test user is this device's install id.
                sdkUserId = Installation.id(activity);
                // The token is the lower-case MD5 hex of the user id and this timestamp joined,
                // e.g. id "abc" and timestamp "t" hash "abct", and the same timestamp string goes
                // into the info.
                String timestamp = String.valueOf(System.currentTimeMillis());
                PoolLoginInfo loginInfo = createLoginInfo();
                loginInfo.setOpenId(sdkUserId);
                loginInfo.setToken(PoolUtils.getMD5Hex(sdkUserId + timestamp));
                loginInfo.setTimestamp(timestamp);
                // other carries the game's custom string back to it; PoolSdkHelperTest expects
                // "custom1" there on success.
                loginInfo.setOther(custom);
                // The result reaches the game only through the base's loginListener, after
                // PoolLoginChecker has run the server check.
                new PoolLoginChecker(loginInfo, loginListener).startCheck();
            }

            @Override
            public void onDialogCancel() {
                // Cancel fails the login at once, with no server call; the game receives the text
                // 取消登陆.
                loginListener.onLoginFailed(PoolSDKCode.$取消登陆$);
            }
        });
    }

    @Override
    public void pay(final Activity context, final PoolPayInfo payInfo) {
        // If the server refuses the order, no dialog shows and the order call's message goes to
        // the game with code -1; PoolSdkHelperTest sees such a failure delivered on the UI thread.
        new PoolPayCreateOrder(payInfo, sdkUserId, createPayCreateOrderUrl()).createOrder(context,
                new PoolPayOrderListener() {
                    @Override
                    public void onCreateOrderSuccess(PoolPayOrderInfo orderInfo) {
                        PoolSdkDialog.showSimulatePayTips(context, payInfo.verboseInfo(), new PoolDialogListener() {
                            @Override
                            public void onDialogConfirm() {
                                // Confirm reports success without any money moving; cancel fails
                                // with the fixed code -1 and 支付失败.
                                payListenter.onPaySuccess(PoolSDKCode.$支付成功$);
                            }

                            @Override
                            public void onDialogCancel() {
                                payListenter.onPayFailed(PAY_FAILED_CODE, PoolSDKCode.$支付失败$);
                            }
                        });
                    }

                    @Override
                    public void onCreateOrderFailed(String message) {
                        payListenter.onPayFailed(PAY_FAILED_CODE, message);
                    }
                });
    }

    @Override
    public void submitRoleData(final Activity context, final PoolRoleInfo poolRoleInfo) {
        // The role data goes to the base submitRoleData only on confirm; cancel drops it, so the
        // game's role callback and the enterGame report never come.
        PoolSdkDialog.showSimulateSubmitRoleDataTips(context, poolRoleInfo.verboseInfo(), new PoolDialogListener() {
            @Override
            public void onDialogConfirm() {
                // PoolProxyChannel.super is needed inside the anonymous listener to reach the base
                // method; calling this override instead would show the dialog again.
                PoolProxyChannel.super.submitRoleData(context, poolRoleInfo);
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    @Override
    public boolean hasSwitchAccount() {
        // Both this and hasExitDialog answer true, so PoolSdkHelper reports switch account and the
        // exit dialog as available for this channel.
        return true;
    }

    /**
     * Confirm fires the logout callback, which takes the game back to its login.
     */
    @Override
    public void switchAccount(final Activity context) {
        PoolSdkDialog.showSimulateSwitchAccountTips(context, new PoolDialogListener() {
            @Override
            public void onDialogConfirm() {
                // logout is the base method; PoolSdkHelperTest shows it firing the game's logout
                // callback.
                logout(context);
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public void showExitDialog(Activity context) {
        PoolSdkDialog.showSimulateSdkExitTips(context);
    }
}
