/*
 * Runs PoolSdkHelper end to end with the test channel PoolProxyChannel under Robolectric. setUp
 * calls SdkTestSupport.init, which returns the activity and routes the game callbacks into results
 * as short "kind detail" strings. press is given a dialog title and a button and returns that
 * dialog, waitFor polls a condition, and waitForReport waits for a named event at PoolServerStub.
 * The login check, order creation and reports involve the server, so those tests wait instead of
 * asserting at once. The helper's static state, such as gameProxy, context and isLandscape, is
 * read and changed directly.
 */
package com.alvador.fengniao.sdk.framework;

import static com.alvador.fengniao.sdk.framework.SdkTestSupport.press;
import static com.alvador.fengniao.sdk.framework.SdkTestSupport.waitFor;
import static com.alvador.fengniao.sdk.framework.SdkTestSupport.waitForReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.alvador.fengniao.sdk.PoolProxyChannel;
import com.alvador.fengniao.stubs.PoolServerStub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PoolSdkHelperTest {
    /**
     * Callbacks add to results while waitFor conditions read it, so a thread-safe list is used.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The returned activity is the one the SDK holds; tests use it for the install id, logout
        // and the onDestroy identity check.
        activity = SdkTestSupport.init(results);
    }

    @Test
    public void initCallsBackAfterTheSplashAndReportsTheStart() throws Exception {
        // Right after init only the splash runs: idling without moving time gives no callback, and
        // only two seconds of looper time bring status 11 with 初始化成功.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList("11 初始化成功"), results);
        // The default qualifiers are portrait, so the flag is false.
        assertFalse(PoolUtils.isLandscape);
        // SDKinit and open both reach the server once init has run.
        waitForReport("SDKinit");
        waitForReport("open");
        // False because the first-start flag was already set by the time init finished.
        assertFalse(PoolReport.isFirstStart(activity));
    }
    @Test
    public void initSetsTheLandscapeFlag() throws Exception {
        // Qualifiers must change before init reads the orientation; this second init sets
        // isLandscape to true.
        RuntimeEnvironment.setQualifiers("land");
        SdkTestSupport.init(results);
        assertTrue(PoolUtils.isLandscape);
    }

    @Test
    public void lifecycleIsForwardedAndOnDestroyClearsTheChannel() {
        final List<String> calls = new ArrayList<>();
        // gameProxy is swapped for a subclass that records each forwarded event, so the forwarding
        // order is checked without any dialogs.
        PoolSdkHelper.gameProxy = new PoolProxyChannel() {
            @Override public void onStart(Activity a) { calls.add("start"); }
            @Override public void onRestart(Activity a) { calls.add("restart"); }
            @Override public void onResume(Activity a) { calls.add("resume"); }
            @Override public void onPause(Activity a) { calls.add("pause"); }
            @Override public void onStop(Activity a) { calls.add("stop"); }
            @Override public void onNewIntent(Activity a, Intent i) { calls.add("newIntent"); }
            @Override public void onActivityResult(int r, int c, Intent i) { calls.add("result " + r); }
            @Override public void onConfigurationChanged(Configuration c) { calls.add("configuration"); }
            @Override public void onSaveInstanceState(Bundle b) { calls.add("save"); }
            @Override public void onRestoreInstanceState(Bundle b) { calls.add("restore"); }
            @Override public void onWindowFocusChanged(boolean f) { calls.add("focus " + f); }
            @Override public void onWindowAttributesChanged(WindowManager.LayoutParams p) { calls.add("attributes"); }
            // destroy records whether the activity passed on is the one given to init.
            @Override public void onDestroy(Activity a) { calls.add("destroy " + (a == activity)); }
        };
        PoolSdkHelper.onStart();
        PoolSdkHelper.onRestart();
        PoolSdkHelper.onResume();
        PoolSdkHelper.onPause();
        PoolSdkHelper.onStop();
        PoolSdkHelper.onNewIntent(new Intent());
        PoolSdkHelper.onActivityResult(7, 0, null);
        PoolSdkHelper.onConfigurationChanged(new Configuration());
        PoolSdkHelper.onSaveInstanceState(new Bundle());
        PoolSdkHelper.onRestoreInstanceState(new Bundle());
        PoolSdkHelper.onWindowFocusChanged(true);
        PoolSdkHelper.onWindowAttributesChanged(new WindowManager.LayoutParams());
        // onDestroy comes last because it clears context and gameProxy.
        PoolSdkHelper.onDestroy();
        assertEquals(Arrays.asList("start", "restart", "resume", "pause", "stop", "newIntent", "result 7",
                "configuration", "save", "restore", "focus true", "attributes", "destroy true"), calls);
        assertNull(PoolSdkHelper.context);
        assertNull(PoolSdkHelper.gameProxy);
        // After destroy, forwarding adds no call and hasLogout answers false, so the list stays at
        // 13 entries.
        PoolSdkHelper.onStart();
        assertFalse(PoolSdkHelper.hasLogout());
        assertEquals(13, calls.size());
    }

    @Test
    public void loginConfirmPassesTheServerCheck() throws Exception {
        final PoolLoginInfo[] info = new PoolLoginInfo[1];
        // Only success is overridden; a failure would still land in results.
        PoolSdkHelper.login("custom1", new LoginResults() {
            @Override public void onLoginSuccess(PoolLoginInfo loginInfo) { info[0] = loginInfo; }
        });
        // Confirming the login dialog starts the server check on the SDK's side, so the test polls
        // for the success.
        press("登录", AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> info[0] != null);
        // openId and PoolReport.open_id both equal the install id, the test channel's user.
        assertEquals(Installation.id(activity), info[0].getOpenID());
        assertEquals(Installation.id(activity), PoolReport.open_id);
        // serverSign is 32 lower-case hex characters, and userType "0" and msg "ok" come back from
        // the check.
        assertTrue(info[0].getServerSign().matches("[0-9a-f]{32}"));
        assertEquals("custom1", info[0].getOther());
        assertEquals("0", info[0].getUserType());
        assertEquals("ok", info[0].getMsg());
        waitForReport("loginCheckSuccess");
    }

    @Test
    public void loginCancelFailsAndReportsIt() throws Exception {
        PoolSdkHelper.login("", new LoginResults());
        press("登录", AlertDialog.BUTTON_NEGATIVE);
        // Cancel fails at once on the click, so no wait is needed; the report joins event and
        // message with |.
        assertEquals(Collections.singletonList("loginFailed 取消登陆"), results);
        waitForReport("SDKLoginFailed|取消登陆");
    }

    @Test
    public void loginRefusedByTheServerFails() throws Exception {
        PoolSdkHelper.login("", new LoginResults());
        // Idling runs the login call, so gameProxy.loginListener holds the game's listener that
        // the hand-built check reuses without any button press.
        shadowOf(Looper.getMainLooper()).idle();
        // A channel login that gave no openId.
        new PoolLoginChecker(new PoolLoginInfo(), PoolSdkHelper.gameProxy.loginListener).startCheck();
        waitFor(() -> !results.isEmpty());
        // An empty openId fails the check; the game and the report both get
        // loginCheckFailed|openId is empty.
        assertEquals(Collections.singletonList("loginFailed loginCheckFailed|openId is empty"), results);
        waitForReport("loginCheckFailed|openId is empty");
    }

    @Test
    public void payConfirmSucceeds() throws Exception {
        PoolPayInfo payInfo = new PoolPayInfo(PAY_JSON);
        PoolSdkHelper.pay(payInfo, new PayResults());
        // The pay dialog's message is exactly payInfo.verboseInfo().
        AlertDialog dialog = press("支付", AlertDialog.BUTTON_POSITIVE);
        assertEquals(payInfo.verboseInfo(), shadowOf(dialog).getMessage().toString());
        assertEquals(Collections.singletonList("paySuccess 支付成功"), results);
    }

    @Test
    public void payCancelFails() throws Exception {
        PoolSdkHelper.pay(new PoolPayInfo(PAY_JSON), new PayResults());
        press("支付", AlertDialog.BUTTON_NEGATIVE);
        // -1 is PoolProxyChannel's fixed failure code.
        assertEquals(Collections.singletonList("payFailed -1 支付失败"), results);
    }

    @Test
    public void payWithARefusedOrderFails() throws Exception {
        // Replacing "6" with "0" sets amount to 0, the only quoted "6" in PAY_JSON, and the order
        // server refuses it with postAmount must be a positive number.
        PoolSdkHelper.pay(new PoolPayInfo(PAY_JSON.replace("\"6\"", "\"0\"")), new PayResults() {
            @Override public void onPayFailed(String code, String message) {
                // The marker is added only when the listener runs on the main looper, so the
                // expected text proves delivery on the UI thread.
                super.onPayFailed(code, message + (Looper.myLooper() == Looper.getMainLooper() ? " on the UI thread" : ""));
            }
        });
        waitFor(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("payFailed -1 postAmount must be a positive number on the UI thread"), results);
    }

    @Test
    public void submitRoleDataShowsItAndReportsEnteringTheGame() throws Exception {
        PoolRoleInfo roleInfo = new PoolRoleInfo("{\"callType\":\"1\",\"roleID\":\"r1\",\"roleName\":\"Hero\","
                + "\"roleLevel\":\"12\",\"serverID\":\"s1\",\"serverName\":\"One\",\"custom\":\"role_custom\"}");
        // The callback's result is the role's custom field, role_custom.
        PoolSdkHelper.submitRoleData(roleInfo, result -> results.add("role " + result));
        AlertDialog dialog = press("提交角色数据", AlertDialog.BUTTON_POSITIVE);
        assertEquals(roleInfo.verboseInfo(), shadowOf(dialog).getMessage().toString());
        assertEquals(Collections.singletonList("role role_custom"), results);
        waitForReport("enterGame");
        // The level 12 reaches the enterGame report as the text "12".
        assertTrue(PoolServerStub.reports.stream().anyMatch(r -> "12".equals(r.get("roleLevel"))));
    }

    @Test
    public void logoutCallsBack() {
        // No logout callback is set yet, so hasLogout is false.
        assertFalse(PoolSdkHelper.hasLogout());
        PoolSdkHelper.setLogoutCallback(() -> results.add("logout"));
        PoolSdkHelper.logout(activity);
        // The looper is idled so that a posted callback can run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("logout"), results);
    }

    @Test
    public void switchAccountConfirmFiresTheLogoutCallback() throws Exception {
        assertTrue(PoolSdkHelper.hasSwitchAccount());
        PoolSdkHelper.setLogoutCallback(() -> results.add("logout"));
        PoolSdkHelper.switchAccount(activity);
        // Confirming 切换帐号 calls logout, which fires the logout callback.
        press("切换帐号", AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("logout"), results);
    }

    @Test
    public void exitShowsTheSdkDialogAndExitGameCallsBack() throws Exception {
        assertTrue(PoolSdkHelper.hasExitDialog());
        PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {});
        // The negative button closes the exit dialog; only its closing is checked.
        AlertDialog dialog = press("模拟SDK的退出界面", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // The listener runs once the main looper is idled.
        PoolSdkHelper.exitGame(() -> results.add("exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("exit"), results);
    }

    @Test
    public void theTestChannelHasNoCenterOrForum() {
        // For the test channel hasChannelCenter is false and enterAmount true, and neither
        // openChannelCenter nor openForum shows a dialog.
        assertFalse(PoolSdkHelper.hasChannelCenter());
        assertTrue(PoolSdkHelper.enterAmount());
        PoolSdkHelper.openChannelCenter();
        PoolSdkHelper.openForum();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void expansionGivesTheCustomBack() {
        // The test channel hands the custom string straight back as the result.
        PoolSdkHelper.expansionInterface("ext", result -> results.add("expansion " + result));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("expansion ext"), results);
    }

    @Test
    public void shareShowsTheJson() throws Exception {
        // The share dialog shows the JSON text exactly as given.
        PoolSdkHelper.openShareSDK("{\"title\":\"hi\"}", 3);
        AlertDialog dialog = press("分享", AlertDialog.BUTTON_POSITIVE);
        assertEquals("{\"title\":\"hi\"}", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void configValuesComeFromPoolsdkXmlAndTheApkMarket() {
        // The config gives channel id 10001, custom demo_custom, user type 0 and channel
        // parameters a and b.
        assertEquals("10001", PoolSdkHelper.getGameChannelId());
        assertEquals("demo_custom", PoolSdkHelper.getCustomValue());
        assertEquals("0", PoolSdkHelper.getUserType());
        assertEquals("a", PoolSdkHelper.getChannelParameter1());
        assertEquals("b", PoolSdkHelper.getChannelParameter2());
    }

    @Test
    public void manifestValuesAreText() {
        // The manifest stores 10001 as an integer, yet it reads back as text; a missing name gives
        // "".
        assertEquals("10001", PoolSdkHelper.getAndroidManifestMeta("POOLSDK_CHANNEL_ID"));
        assertEquals("10001", PoolSdkHelper.getGameChannelIdFromManifest(activity));
        // The manifest's custom value "0" differs from getCustomValue's demo_custom, so the two
        // sources are distinct.
        assertEquals("0", PoolSdkHelper.getCustomValueFromManifest(activity));
        assertEquals("", PoolSdkHelper.getAndroidManifestMeta("NO_SUCH_META"));
    }

    /**
     * Shared pay request: amount "6" as text, with no serverName key.
     */
    private static final String PAY_JSON = "{\"amount\":\"6\",\"productID\":\"p1\",\"productName\":\"Gold\","
            + "\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverID\":\"s1\",\"custom\":\"pay_custom\"}";

    /**
     * Records each login outcome in results; tests override one method where they need the info
     * object itself.
     */
    private class LoginResults implements PoolLoginListener {
        @Override public void onLoginSuccess(PoolLoginInfo loginInfo) { results.add("loginSuccess"); }
        @Override public void onLoginFailed(String msg) { results.add("loginFailed " + msg); }
    }

    /**
     * Records each pay outcome as "paySuccess message" or "payFailed code message".
     */
    private class PayResults implements PoolPayListener {
        @Override public void onPaySuccess(String message) { results.add("paySuccess " + message); }
        @Override public void onPayFailed(String code, String message) { results.add("payFailed " + code + " " + message); }
    }
}
