/*
 * Runs one pass of the SDK from the game side, where each callback starts the next step. onCreate
 * inits PoolSdkHelper; login runs only after init reports status 11, role data only after login
 * succeeds, and payment only after the role data callback. Each result is printed with a "[game] "
 * prefix, and the pay outcome is also stored in payResult, which another thread can poll to see
 * that the chain has ended. The lifecycle overrides forward each event to PoolSdkHelper.
 */
package com.alvador.fengniao.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvador.fengniao.sdk.framework.PoolLoginInfo;
import com.alvador.fengniao.sdk.framework.PoolLoginListener;
import com.alvador.fengniao.sdk.framework.PoolPayInfo;
import com.alvador.fengniao.sdk.framework.PoolPayListener;
import com.alvador.fengniao.sdk.framework.PoolRoleInfo;
import com.alvador.fengniao.sdk.framework.PoolSdkHelper;

/**
 * The game's part: init, then login, role data and one payment, printing each callback.
 */
public class ExampleGameActivity extends Activity {
    /**
     * The pay result, once it has come.
     */
    volatile String payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PoolSdkHelper.init(this, (status, data) -> {
            print("init callback: " + status + " " + data);
            // Any other init status is printed and the chain stops there, so neither login nor
            // anything after it runs.
            if (status == 11) {
                login();
            }
        });
    }

    private void login() {
        // "example_custom" goes to the channel's login; with PoolProxyChannel it comes back as the
        // login info's other field.
        PoolSdkHelper.login("example_custom", new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                print("login success: openId=" + info.getOpenID() + " serverSign=" + info.getServerSign());
                submitRoleData();
            }

            @Override
            public void onLoginFailed(String msg) {
                // A failed login ends the chain: no role data or payment follows.
                print("login failed: " + msg);
            }
        });
    }

    private void submitRoleData() {
        // The role is given as JSON text with every value quoted; PoolSdkHelperTest shows the
        // custom value, here "role_custom", coming back as the callback's result.
        PoolRoleInfo roleInfo = new PoolRoleInfo("{\"callType\":\"1\",\"roleID\":\"1001\",\"roleName\":\"Hero\","
                + "\"roleLevel\":\"10\",\"serverID\":\"s1\",\"serverName\":\"Server 1\",\"custom\":\"role_custom\"}");
        PoolSdkHelper.submitRoleData(roleInfo, result -> {
            print("role data success: " + result);
            pay();
        });
    }

    private void pay() {
        PoolPayInfo payInfo = new PoolPayInfo("{\"amount\":\"6\",\"productID\":\"gold60\",\"productName\":\"60 Gold\","
                + "\"roleID\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"serverID\":\"s1\","
                + "\"serverName\":\"Server 1\",\"custom\":\"order_custom\"}");
        PoolSdkHelper.pay(payInfo, new PoolPayListener() {
            @Override
            public void onPaySuccess(String message) {
                // payResult is written before printing, and it is volatile, so a thread polling it
                // sees the text once either branch has run.
                payResult = "pay success: " + message;
                print(payResult);
            }

            @Override
            public void onPayFailed(String code, String message) {
                payResult = "pay failed: " + code + " " + message;
                print(payResult);
            }
        });
    }

    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PoolSdkHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PoolSdkHelper.onResume();
    }

    /**
     * onPause, onStop and onDestroy call the SDK before the framework method, the reverse of
     * onStart and onResume, which call super first.
     */
    @Override
    protected void onPause() {
        PoolSdkHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        PoolSdkHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PoolSdkHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PoolSdkHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }
}
