package com.alvador.fengniao.sdk.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.alvador.fengniao.stubs.PoolServerStub;
import com.mcxiaoke.packer.helper.PackerNg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the SDK as a game does, with the server stand-in running, and presses dialogs as a tester.
 */
class SdkTestSupport {
    private static File marketApk;

    /**
     * Inits the SDK on a new activity whose APK carries the packer market "a^b". PackerNg keeps the
     * first market it reads for the whole process, so every test's APK carries the same one.
     */
    static Activity init(List<String> results) throws Exception {
        PoolServerStub.start();
        PoolServerStub.reports.clear();
        if (marketApk == null) {
            marketApk = File.createTempFile("poolsdk", ".apk");
            Files.copy(new File("target/resources.ap_").toPath(), marketApk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            PackerNg.Helper.writeMarket(marketApk, "a^b");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getApplicationInfo().sourceDir = marketApk.getPath();
        PoolReport.context = null; // as in a new process, where init reports before PoolReport.init
        PoolSdkHelper.init(activity, (status, data) -> results.add(status + " " + data));
        return activity;
    }

    /**
     * Runs the main looper, without moving its clock, until the condition holds (10 s at most).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void waitForReport(String event) throws InterruptedException {
        waitFor(() -> PoolServerStub.reports.stream().anyMatch(r -> event.equals(r.get("event"))));
    }

    /**
     * Waits for the simulated dialog with this title, then presses one of its buttons.
     */
    static AlertDialog press(String title, int button) throws InterruptedException {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog)
                    && title.equals(shadowOf(d).getTitle().toString());
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
