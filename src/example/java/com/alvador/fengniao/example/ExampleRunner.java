package com.alvador.fengniao.example;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.alvador.fengniao.stubs.PoolServerStub;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the example game under Robolectric against the server stand-in, pressing the confirm
 * button of each simulated dialog as a tester would.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        PoolServerStub.start();
        ActivityController<ExampleSplashActivity> launcher = Robolectric.buildActivity(ExampleSplashActivity.class).setup();
        Intent game = null;
        for (int i = 0; i < 300 && game == null; i++) {
            step();
            game = shadowOf(launcher.get()).getNextStartedActivity();
        }
        assertNotNull("the splash did not start the game", game);
        ExampleGameActivity activity = Robolectric.buildActivity(ExampleGameActivity.class, game).setup().get();
        for (int i = 0; i < 300 && activity.payResult == null; i++) {
            step();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                System.out.println("[tester] confirms the dialog " + shadowOf(dialog).getTitle());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        assertNotNull("no pay result", activity.payResult);
        // The last reports are still on their way.
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    /**
     * Lets 100 ms pass on the main looper's clock and the SDK's threads run.
     */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
