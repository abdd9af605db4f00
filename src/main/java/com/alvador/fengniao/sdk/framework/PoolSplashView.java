/*
 * Shows the images under assets/poolsdk_splash in an overlay window on top of the given Activity,
 * one image every 2 seconds, then removes the overlay and calls the listener. It lists the folder,
 * shows the first image right away, adds the layout through the Activity's WindowManager, and lets
 * a Handler on the main looper switch through the rest. assetPaths and count are instance state
 * shared by showSplashView and that handler.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class PoolSplashView {
    private String[] assetPaths = new String[]{};
    /**
     * Number of images still to show, the current one included; the handler lowers it before each
     * switch.
     */
    private int count = 0;


    public void showSplashView(final Activity activity, final PoolSplashListener poolSplashListener) {

        // 1.创建一个View对象 创建一个RelativeLayout
        final RelativeLayout relativeLayout = new RelativeLayout(activity);
        // 2.设置这个view的背景
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        final ImageView imageView = new ImageView(activity);
        //全屏显示
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        relativeLayout.addView(imageView, imageParams);

        // 3.准备好需要显示的图片列表


        String filePath = "poolsdk_splash";
        try {
            assetPaths = activity.getAssets().list(filePath);
        } catch (IOException e) {
            PoolSdkLog.logError("load assets splash error",e);
        }
        PoolSdkLog.logInfo("assetsPaths size " + assetPaths.length);
        // Set on each call, so a repeated call starts from the first image.
        count = assetPaths.length;
        if (assetPaths.length > 0) {
            // The first image is set before the overlay is added; a read failure only prints the
            // stack trace and leaves the view empty.
            try (InputStream ins = activity.getAssets().open("poolsdk_splash/" + assetPaths[0])) {
                Bitmap bitmap = BitmapFactory.decodeStream(ins);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final WindowManager windowManager = activity.getWindowManager();
        // The overlay is added even when there are no images, so the zero-image branch below has a
        // view to remove.
        windowManager.addView(relativeLayout, createWMParams());

        // 每隔2秒切换下一张图片，全部显示完后移除闪屏
        final Handler handler = new Handler(activity.getMainLooper()) {
            public void handleMessage(Message msg) {
                // With 3 images count starts at 3: the first message lowers it to 2 and shows
                // index 3-2=1, the second lowers it to 1 and shows index 2, and the third lowers
                // it to 0 and removes the overlay, about 6 seconds in all.
                count--;
                if (count > 0) {
                    try (InputStream ins = activity.getAssets().open("poolsdk_splash/" + assetPaths[assetPaths.length - count])) {
                        Bitmap bitmap = BitmapFactory.decodeStream(ins);
                        imageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    sendEmptyMessageDelayed(count, 2000);
                } else {
                    //结束
                    windowManager.removeView(relativeLayout);
                    poolSplashListener.onFinish();
                }
            }

        };
        // With no images the overlay is removed and the listener called at once, inside this same
        // call.
        if (count > 0) {
            handler.sendEmptyMessageDelayed(count, 2000);
        } else {
            //结束
            windowManager.removeView(relativeLayout);
            poolSplashListener.onFinish();
        }
    }

    private ViewGroup.LayoutParams createWMParams() {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE keeps key input focus with the Activity's own window while the
        // overlay is shown.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.FILL_PARENT;
        params.x = 0;
        return params;
    }

}
