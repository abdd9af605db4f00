/*
 * Listener run by PoolSdkHelper.exitGame, as PoolSdkHelperTest shows.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolExitListener {
    void onExitGame();
}
