/*
 * Callback that a splash step or sequence calls once it has finished.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolSplashListener {
    void onFinish();
}
