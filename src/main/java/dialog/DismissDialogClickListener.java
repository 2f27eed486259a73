package dialog;

import android.content.DialogInterface;

import uy.l_2;

/**
 * Button handler that only closes the dialog it was clicked in.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        l_2.f(dialog, "dialog");
        dialog.dismiss();
    }
}
