package com.alvador.fengniao.sdk.framework;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * A splash of one image: once the image is loaded the layout shows for two seconds, as in
 * PoolSplashView. An image that fails to load finishes at once.
 */
public abstract class PoolSplashBaseImage implements PoolSplash {
    private View layout;
    private ImageView imageView;

    public PoolSplashBaseImage(View layout, ImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    abstract void loadImage(Activity context, ImageView imageView, LoadSplashCallback callback);

    @Override
    public void play(final Activity context, final PoolSplashListener listener) {
        loadImage(context, imageView, new LoadSplashCallback() {
            @Override
            public void onLoadSuccess() {
                layout.setVisibility(View.VISIBLE);
                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish();
                    }
                }, 2000);
            }

            @Override
            public void onLoadFailed() {
                listener.onFinish();
            }
        });
    }
}
