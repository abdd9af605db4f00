/*
 * Runs a list of PoolSplash steps one after another, starting each step only from the previous
 * step's finish callback, and calls the outer listener after the last one.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PoolSplashSequence {
    private List<PoolSplash> list = new ArrayList<>();


    public void addSplash(PoolSplash splash) {
        list.add(splash);
    }

    public void play(Activity context, PoolSplashListener listener) {
        play(context, listener, 0);
    }

    /**
     * With an empty list the listener fires at once; with two steps, index 0 finishes, index 1
     * plays, and then index 2 reaches the end check and fires onFinish.
     */
    private void play(final Activity context, final PoolSplashListener listener, final int index) {
        if (index >= list.size()) {
            listener.onFinish();
        } else {
            list.get(index).play(context, new PoolSplashListener() {
                @Override
                public void onFinish() {
                    play(context, listener, index + 1);
                }
            });
        }
    }
}
