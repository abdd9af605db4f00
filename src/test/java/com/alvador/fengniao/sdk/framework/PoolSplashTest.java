/*
 * Tests splash playback under Robolectric. One test runs a PoolSplashActivity subclass and checks
 * that onSplashStop comes only after the main looper's clock moves forward. The other plays a
 * PoolSplashSequence whose image cannot load and checks that it still finishes. Both use waitFor,
 * which runs queued looper tasks without moving the clock.
 */
package com.alvador.fengniao.sdk.framework;

import static com.alvador.fengniao.sdk.framework.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolSplashTest {

    /**
     * Records the stop callback so a test can see when playback has ended.
     */
    public static class GameSplashActivity extends PoolSplashActivity {
        boolean stopped;

        @Override
        public void onSplashStop() {
            stopped = true;
        }
    }

    @Test
    public void splashActivityStopsAfterItsImagesHavePlayed() throws Exception {
        GameSplashActivity activity = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // The content view's first child is taken as the splash layout. Its becoming visible shows
        // that the images have begun.
        final View layout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        // The clock has not moved yet, so timed steps have not run and the splash must not have
        // stopped.
        assertFalse(activity.stopped);
        // Moving the clock two seconds forward runs the delayed steps. The test expects the whole
        // sequence to be done by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.stopped);
    }

    @Test
    public void anImageThatFailsToLoadFinishesAtOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View layout = new View(activity);
        layout.setVisibility(View.INVISIBLE);
        PoolSplashSequence sequence = new PoolSplashSequence();
        sequence.addSplash(new PoolSplashAsset(layout, new ImageView(activity), "poolsdk_splash/missing.png"));
        final boolean[] finished = new boolean[1];
        sequence.play(activity, () -> finished[0] = true);
        waitFor(() -> finished[0]);
        // The layout keeps the INVISIBLE state set above, so a failed load never shows it.
        assertEquals(View.INVISIBLE, layout.getVisibility());
    }
}
