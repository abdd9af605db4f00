/*
 * Sends usage events to the reporting server. Each event starts from a common parameter map
 * holding time, user, config names, install id, network, game version, device, resolution, IMEI
 * and channel parameters, and event-specific fields go on top. Until init supplies a context,
 * event names queue in pendingEvents and go out in order when init runs. reportEnterGame has no
 * such queue, so it needs init first. Each post runs on a new thread of its own.
 */
package com.alvador.fengniao.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据统计
 * <p/>
 * Each event is posted off the UI thread to the config key reporturl. A failed post is only
 * logged.
 */
public class PoolReport {
    /**
     * Sent as openId with every event; it stays "" until set, and PoolSdkHelperTest sees it equal
     * the install id after login.
     */
    public static String open_id = ""; // 登录验证后的用户ID
    /**
     * Holds the application context, so the static field keeps no activity alive; null means init
     * has not run yet.
     */
    static Context context = null;
    /**
     * Events reported before init, such as "SDKinit", wait here and go out when init runs.
     */
    private static List<String> pendingEvents = new ArrayList<String>();

    public static synchronized void init(Context cx) {
        // Set before the replay, so the replayed calls post instead of queuing again.
        context = cx.getApplicationContext();
        for (String eventType : pendingEvents) {
            reportEventWithEventType(eventType);
        }
        // Cleared after the loop; both run under the class lock, so no event can be queued in
        // between and lost.
        pendingEvents.clear();
    }

    /**
     * True on the first start after install only.
     */
    public static boolean isFirstStart(Context cx) {
        SharedPreferences sp = cx.getSharedPreferences("poolsdk_report", Context.MODE_PRIVATE);
        // Checks and sets the flag in one go: the first call after install returns true, and each
        // later call returns false, even within the same run.
        if (sp.getBoolean("started", false)) {
            return false;
        }
        sp.edit().putBoolean("started", true).apply();
        return true;
    }

    public static void reportOpen() {
        reportEventWithEventType("open");
    }

    public static synchronized void reportEventWithEventType(String eventType) {
        if (context == null) {
            pendingEvents.add(eventType);
            return;
        }
        // The parameters are collected on the caller's thread; only the HTTP post moves off it.
        post(collectParameters(eventType));
    }

    public static synchronized void reportEnterGame(String roleId, String roleName, int roleLevel,
                                                    String serverId, String serverName) {
        // Needs init first: collectParameters reads context, and nothing queues this event.
        HashMap<String, String> params = collectParameters("enterGame");
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        // A level of 12 is sent as the text "12", which PoolSdkHelperTest checks in the report.
        params.put("roleLevel", String.valueOf(roleLevel));
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        post(params);
    }

    private static HashMap<String, String> collectParameters(String eventType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("event", eventType);
        // Milliseconds since the epoch, taken when the event is collected, not when it is posted.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("openId", open_id);
        params.put("gameSimpleName", PoolSdkConfig.getConfigByKey("gamesimplename"));
        params.put("sdkSimpleName", PoolSdkConfig.getConfigByKey("sdksimplename"));
        params.put("sdkVersionCode", PoolSdkConfig.getConfigByKey("sdkversioncode"));
        params.put("di", Installation.id(context));
        params.put("nt", getNetworkType());
        params.put("gv", getVersion());
        params.put("ot", getBuildInfo());
        params.put("rl", getPhoneResolution());
        // Empty when the app may not read the IMEI.
        params.put("imei", PoolUtils.getIMEI(context));
        params.put("c1", PoolSdkConfig.getConfigByKey("channelparameter1"));
        params.put("c2", PoolSdkConfig.getConfigByKey("channelparameter2"));
        return params;
    }

    private static void post(final HashMap<String, String> params) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String result = OkHttpClientManager.getInstance().reportPost(
                            PoolSdkConfig.getConfigByKey("reporturl"), params);
                    PoolSdkLog.logInfo("report " + params.get("event") + ": " + result);
                } catch (Exception e) {
                    // Any failure, HTTP errors included, is only logged; the event is neither
                    // retried nor queued again.
                    PoolSdkLog.logError("report failed: " + params.get("event"), e);
                }
            }
        }).start();
    }

    /**
     * 网络类型, such as WIFI or MOBILE, or NONE without a connection.
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives NONE; otherwise the platform's
        // type name, such as WIFI.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /**
     * 游戏版本名
     */
    public static String getVersion() {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name or package both give "", so the map never holds null here.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 机型与系统版本
     */
    public static String getBuildInfo() {
        // A model "X1" on release "13" gives "X1|Android 13".
        return Build.MODEL + "|Android " + Build.VERSION.RELEASE;
    }

    /**
     * 屏幕分辨率, width*height
     */
    public static String getPhoneResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 1080 by 1920 pixels gives "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
