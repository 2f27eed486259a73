package app.payments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syvalix.timepass.app.ui.activity.MainActivity;

import app.ui.click.ActionClickListener;

import runtime.KotlinChecks;

/**
 * Replaces the positive button's click handling once the dialog is shown.
 */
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
        KotlinChecks.checkParameter(this$0, "this$0");
        // Button -1 is the positive button, and it only exists after show, so this cannot run
        // earlier.
        this.dialog.getButton(-1).setOnClickListener(new ActionClickListener(this$0, 4));
    }
}
