package com.alvador.fengniao.sdk.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 工具类
 */
public class PoolUtils {
    /**
     * Set by PoolSdkHelper.init from the activity's orientation.
     */
    public static boolean isLandscape = false;

    /**
     * Reads a meta-data value of the manifest as text. aapt stores a value such as "10001" as an
     * integer, so the value is read as an object. An absent name gives "".
     */
    public static String getManifestMeta(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            PoolSdkLog.logError("read meta-data failed: " + name, e);
            return "";
        }
    }

    /**
     * The device's IMEI, or "" when the app may not read it.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            PoolSdkLog.logError("read imei failed", e);
            return "";
        }
    }

    /**
     * Keys are lower-cased. Integral numbers are stored as long, every other value as a string.
     * A string that is not a JSON object gives an empty Bundle.
     */
    public static Bundle parseJsonString2Bundle(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(key.toLowerCase(Locale.ENGLISH), ((Number) value).longValue());
                } else {
                    bundle.putString(key.toLowerCase(Locale.ENGLISH), value.toString());
                }
            }
        } catch (Exception e) {
            PoolSdkLog.logError("parse json failed: " + jsonString, e);
        }
        return bundle;
    }

    /**
     * MD5 of the UTF-8 bytes, as lower-case hex.
     */
    public static String getMD5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            PoolSdkLog.logError("md5 failed", e);
            return "";
        }
    }
}
