/*
 * Callbacks for a login check: the filled login info, or failure text.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolLoginListener {
    public abstract void onLoginSuccess(PoolLoginInfo loginInfo);
    public abstract void onLoginFailed(String msg);
}
