/*
 * A single callback, fired when a logout finishes successfully.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolLogoutListener {
	public abstract void onLogoutSuccess();
}
