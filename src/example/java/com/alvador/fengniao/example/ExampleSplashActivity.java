package com.alvador.fengniao.example;

import android.content.Intent;

import com.alvador.fengniao.sdk.framework.PoolSplashActivity;

/**
 * The game's launcher: shows the SDK's splash images, then starts the game.
 */
public class ExampleSplashActivity extends PoolSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, ExampleGameActivity.class));
        finish();
    }
}
