/*
 * Makes an alert dialog's positive button open the app's store listing once the dialog appears. It
 * tries the store app's market URI first and falls back to the web store page.
 */
package app.payments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syvalix.timepass.app.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MainActivity activity;

    public DialogShowListener(AlertDialog alertDialog, MainActivity mainActivity) {
        this.dialog = alertDialog;
        this.activity = mainActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Dialog buttons exist only after the dialog is shown, and -1 is the positive button. A
        // listener set directly on that button replaces the default click handling, so a tap does
        // not dismiss the dialog.
        this.dialog.getButton(-1).setOnClickListener(view -> {
            try {
                this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
            } catch (ActivityNotFoundException unused) {
                // Reached when no installed activity handles the market URI; this second launch
                // sits outside the try.
                this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
            }
        });
    }
}
