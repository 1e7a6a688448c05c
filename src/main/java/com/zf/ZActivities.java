/*
 * Shows the game's assertion messages to the user as a dialog titled "Assert" with one OK button.
 */
package com.zf;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Activity-level services for the game; showAssert shows a message to the user.
 */
public class ZActivities {
    protected final Activity activity;

    public ZActivities(Activity activity) {
        this.activity = activity;
    }

    public void showAssert(final String message) {
        // Posts the dialog to the UI thread, where Android requires dialogs to be built;
        // showAssert returns at once without waiting for it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OK button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("Assert")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
