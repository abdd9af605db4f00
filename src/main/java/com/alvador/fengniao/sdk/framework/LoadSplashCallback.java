package com.alvador.fengniao.sdk.framework;

/**
 * Result of loading one splash image.
 */
public interface LoadSplashCallback {
    void onLoadSuccess();

    void onLoadFailed();
}
