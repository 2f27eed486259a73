/*
 * Dismiss callback bound to one PowerPurchaseDialog. When the sheet is dismissed it only verifies
 * that the dialog and its purchase listener are non-null, throwing if either is null, and has no
 * other effect.
 */
package app.di.sheet;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/** Null-checks the dialog's purchase listener when the sheet is dismissed. */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {

    public final PowerPurchaseDialog dialog;

    public SheetDismissListener(PowerPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = PowerPurchaseDialog.DEFAULT_MODE;
        PowerPurchaseDialog owner = this.dialog;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getPurchaseListener().getClass();
    }

}
