/*
 * Gates startup on the user accepting the privacy terms, and remembers acceptance in shared
 * preferences so the dialog appears only until the first agree. Refusal takes two steps: the first
 * cancel or back press shows a tip and sets the static cancelled flag, and the second closes the
 * dialog and reports failure.
 */
package com.brabeno.gamesdk.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brabeno.gamesdk.R;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.utils.SharedPrefUtils;

public class PrivacyCheck {
    private static String SP_KEY_PRIVACY = "privacy";
    private static boolean cancelled = false;

    public static void check(final Activity activity, final IAppListener listener) {
        boolean hasAccept = SharedPrefUtils.getValue(activity, SP_KEY_PRIVACY, false);
        if (hasAccept) {
            listener.onSuccess();
        } else {
            // Resets the two-step refusal so a new dialog starts from the tip, even if an earlier
            // dialog left the flag set.
            cancelled = false;
            loadPrivacyDialog(activity, listener);
        }
    }

    private static void loadPrivacyDialog(final Activity activity, final IAppListener listener) {
        Resources resources = activity.getApplicationContext().getResources();
        final PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setCallback(new PrivacyDialog.PrivacyDialogCallback() {
            @Override
            public void agree() {
                dialog.dismiss();
                // Acceptance is stored before the listener runs, so later launches go straight to
                // onSuccess.
                SharedPrefUtils.setValue(activity, SP_KEY_PRIVACY, true);
                listener.onSuccess();
            }

            @Override
            public void cancel() {
                if (!cancelled) {
                    Toast.makeText(activity, resources.getString(R.string.privacy_tip), Toast.LENGTH_SHORT).show();
                    cancelled = true;
                } else {
                    dialog.dismiss();
                    listener.onFailure(-1);
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface keyDialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key-up acts, so one back press counts once; the key-down is still
                    // consumed below.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (!cancelled) {
                            Toast.makeText(activity, resources.getString(R.string.privacy_tip), Toast.LENGTH_SHORT).show();
                            cancelled = true;
                        } else {
                            keyDialog.dismiss();
                            // A back-key refusal reports -2, which tells it apart from the cancel
                            // button's -1.
                            listener.onFailure(-2);
                        }
                    }
                    // Returning true for every back event keeps the dialog's default cancel from
                    // closing it without a report.
                    return true;
                }
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
