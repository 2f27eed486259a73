package plotline.ui;

import android.content.DialogInterface;

import app.flows.AppSingleton;

/**
 * Clears the shared isWidgetShowing flag on any dismissal, so a new survey dialog can open.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppSingleton.getInstance().isWidgetShowing = false;
    }
}
