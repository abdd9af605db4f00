/*
 * Handles a share request by showing the given JSON text in a PoolSdkDialog tips dialog titled 分享.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;

public class PoolSdkShare {
	public static void openShareSDK(final Activity activity, final String jsonString, final int callbackFunction) {
		PoolSdkDialog.showTips(activity,"分享", jsonString);
	}

}
