/*
 * Abstract full-screen splash Activity. onCreate builds a black, initially invisible
 * RelativeLayout holding a center-cropped ImageView, then queues one PoolSplashAsset for each file
 * found under assets/poolsdk_splash. Each onResume plays that queue in order through
 * PoolSplashSequence and then calls the subclass's onSplashStop.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;

public abstract class PoolSplashActivity extends Activity {
    private PoolSplashSequence sequence = new PoolSplashSequence();
    private RelativeLayout layout;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // 移除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal is requested before setContentView at the end of onCreate, which
        // requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        // The layout starts invisible, and this class never changes that itself.
        layout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        imageView = new ImageView(this);
        //全屏显示
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        layout.addView(imageView, imageParams);

        String filePath = "poolsdk_splash";
        // Starts as an empty array, so a failed asset listing gives an empty sequence that
        // finishes at once.
        String assetsPaths[] = new String[0];
        try {
            assetsPaths = getAssets().list(filePath);
        } catch (IOException e) {
            PoolSdkLog.logError("load assets splash error",e);
        }
        PoolSdkLog.logInfo("assetsPaths size " + assetsPaths.length);
        // list returns names relative to the folder, so the folder is prefixed, e.g. "a.png"
        // becomes "poolsdk_splash/a.png".
        for (int i = 0; i < assetsPaths.length; i++) {
            sequence.addSplash(new PoolSplashAsset(layout, imageView, filePath + "/"
                    + assetsPaths[i]));
        }

        setContentView(layout, layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every onResume, so coming back to this Activity replays the whole sequence from
        // the first image and calls onSplashStop again.
        sequence.play(this, new PoolSplashListener() {

            @Override
            public void onFinish() {
               onSplashStop();
            }
        });
    }

    public abstract void onSplashStop();
}
