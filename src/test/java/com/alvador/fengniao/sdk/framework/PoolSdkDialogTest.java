/*
 * Checks PoolSdkDialog and PoolSdkLog on a plain Robolectric activity: the goods list dialog's
 * rows and click result, the loading dialog staying single while shown, and log lines gated by the
 * show-log flag. Each test builds its own dialogs and reads them back through Robolectric's
 * shadows.
 */
package com.alvador.fengniao.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PoolSdkDialogTest {
    /**
     * JUnit creates a new test instance per method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void goodsListShowsNameAndPriceAndAClickGivesTheKey() {
        ArrayList<HashMap<String, String>> goods = new ArrayList<>();
        // parseJson fills goods from an object keyed by goods id; the row shows the name and the
        // amount, and a click hands back the key "g1".
        PoolSdkDialog.parseJson("{\"g1\":{\"name\":\"Gold\",\"amount\":6}}", goods);
        final List<Object> clicked = new ArrayList<>();
        PoolSdkDialog.showGoodsListDialog(activity, 0, goods,
                (parent, view, position, id) -> clicked.add(parent.getAdapter().getItem(position)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list is the first child of the dialog's custom frame, so the test finds it by
        // android.R.id.custom.
        ListView list = (ListView) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        LinearLayout item = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("商品：Gold", ((TextView) item.getChildAt(0)).getText().toString());
        assertEquals("价格：6", ((TextView) item.getChildAt(1)).getText().toString());
        // Clicking a row dismisses the dialog and passes the key, not the row's map, to the
        // listener.
        list.performItemClick(item, 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("g1"), clicked);
    }

    @Test
    public void loadingDialogKeepsItsFirstMessageUntilDismissed() {
        PoolSdkDialog.showLoadingDialog(activity, "first");
        // A second show while one is up keeps the first dialog and its text.
        PoolSdkDialog.showLoadingDialog(activity, "second");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("first", shadowOf(dialog).getMessage().toString());
        PoolSdkDialog.dismissLoadingDialog();
        // Idles the main looper so that any posted dismissal runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logLinesAppearOnlyWhenShown() {
        PoolSdkLog.logInfo("hidden");
        PoolSdkLog.setIsShowLog(true);
        PoolSdkLog.logInfo("shown");
        // The flag is static, so it is turned off again to keep later tests from logging.
        PoolSdkLog.setIsShowLog(false);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PoolSDK");
        // Only the line logged while the flag was on appears under the tag PoolSDK.
        assertEquals(1, logs.size());
        assertEquals("shown", logs.get(0).msg);
    }
}
