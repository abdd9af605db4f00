/*
 * Splash step that decodes one image from the app's assets in a background AsyncTask. Back on the
 * UI thread it either shows the image in the given ImageView and reports success, or reports
 * failure, through the callback.
 */
package com.alvador.fengniao.sdk.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class PoolSplashAsset extends PoolSplashBaseImage {
    private String assetPath;

    public PoolSplashAsset(View layout, ImageView imageView, String assetPath) {
        super(layout, imageView);
        this.assetPath = assetPath;
    }

    @Override
    void loadImage(final Activity context, final ImageView imageView, final LoadSplashCallback callback) {
        new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                // try-with-resources closes the stream; a missing or unreadable asset leaves
                // bitmap null.
                try (InputStream inputStream = context.getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    PoolSdkLog.logError("load asset splash failed : " + assetPath,e);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null result covers both an IOException while reading and data that
                // BitmapFactory could not decode.
                if (result == null) {
                    callback.onLoadFailed();
                } else {
                    imageView.setImageBitmap(result);
                    callback.onLoadSuccess();
                }
            }
        }.execute(assetPath);
    }
}
