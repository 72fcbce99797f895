/*
 * Robolectric tests of the consent dialog that onAppStart shows before the game starts: OK,
 * Cancel, Back, the remembered answer, and the resource ids the dialog uses. appStart builds a new
 * GameSDK on the shared MainActivity, idles so the dialog appears, and returns the most recent
 * dialog. results gathers the listener outcomes in the order reported: success as a string, and
 * each failure as the object passed.
 */
package com.brabeno.gamesdk;

import static com.brabeno.gamesdk.TestSupport.idle;
import static com.brabeno.gamesdk.TestSupport.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.base.interfaces.IAppListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The consent gate, through GameSDK as the game calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentGateTest {

    private Activity activity;
    /**
     * Holds the string success or each onFailure argument; failure codes arrive boxed as Integer,
     * so List.of(-1) matches them.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog appStart() {
        new GameSDK(activity).onAppStart(new IAppListener<Object>() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(Object o) {
                results.add(o);
            }
        });
        idle();
        // The latest dialog of the whole test, so after a start that shows none this is still the
        // earlier, dismissed one.
        return ShadowDialog.getLatestDialog();
    }

    private String tip() {
        return activity.getString(R.string.privacy_tip);
    }

    @Test
    public void okReportsSuccessAndLaterStartsSkipTheDialog() {
        Dialog dialog = appStart();
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());

        // OK dismisses the dialog and reports success exactly once.
        tapDialogButton(R.id.base_okBtn);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("success"), results);

        // The accepted answer is remembered: a second start shows no new dialog and reports
        // success without any tap.
        appStart();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("success", "success"), results);
    }

    @Test
    public void cancelOnceWarnsAndTwiceFails() {
        Dialog dialog = appStart();
        // The first Cancel only toasts the privacy tip and keeps the dialog open.
        tapDialogButton(R.id.base_cancelBtn);
        assertEquals(tip(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());

        // The second Cancel dismisses the dialog and fails with -1.
        tapDialogButton(R.id.base_cancelBtn);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(-1), results);
    }

    @Test
    public void backCountsOnKeyUpAndTwiceFails() {
        Dialog dialog = appStart();
        // The dialog consumes Back on key down but counts nothing there; only key up counts, so
        // the first up toasts and the second fails with -2, which is distinct from Cancel's -1.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowToast.getTextOfLatestToast());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(tip(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(List.of(-2), results);
    }

    @Test
    public void eachResourceIdTheCodeUsesNamesItsResource() {
        Resources resources = activity.getResources();
        // Pairs each R constant the code uses with the type/name it must resolve to, so a resource
        // that is renamed or removed fails here.
        Object[][] used = {
                {R.layout.dialog_protocol, "layout/dialog_protocol"},
                {R.id.center_content, "id/center_content"},
                {R.id.link_content, "id/link_content"},
                {R.id.base_okBtn, "id/base_okBtn"},
                {R.id.base_cancelBtn, "id/base_cancelBtn"},
                {R.string.privacy_tip, "string/privacy_tip"},
                {R.style.dialog, "style/dialog"},
                {R.raw.bgm, "raw/bgm"},
        };
        for (Object[] entry : used) {
            int id = (Integer) entry[0];
            assertEquals(entry[1], resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        }
    }
}
