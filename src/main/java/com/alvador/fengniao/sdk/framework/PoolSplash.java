package com.alvador.fengniao.sdk.framework;

import android.app.Activity;

/**
 * 闪屏策略
 */
public interface PoolSplash {
    /**
     * 进行闪屏
     *
     * @param context  当前界面
     * @param listener 闪屏结束回调
     */
    void play(Activity context, PoolSplashListener listener);
}
