/*
 * Adapts a no-argument callback to a dialog dismiss listener, so the stored callback runs on each
 * dismiss and the dialog argument is ignored.
 */
package app.events;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    public final Function0 onDismiss;

    public DismissCallbackListener(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Function0 $onDismiss = this.onDismiss;
        // A null callback raises an exception here rather than at invoke.
        Intrinsics.checkNotNullParameter($onDismiss, "$onDismiss");
        $onDismiss.invoke();
    }
}
