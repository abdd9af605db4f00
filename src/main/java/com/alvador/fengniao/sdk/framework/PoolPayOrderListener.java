/*
 * Order-creation callbacks; PoolPayCreateOrder delivers both on the UI thread.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolPayOrderListener {
	public abstract void onCreateOrderSuccess(PoolPayOrderInfo orderInfo);

	public abstract void onCreateOrderFailed(String message);
}
