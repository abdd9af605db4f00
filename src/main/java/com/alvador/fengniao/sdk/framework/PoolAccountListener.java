/*
 * Callback giving the game a custom string on switching accounts.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolAccountListener {
    void onSwitchAccount(String custom);
}
