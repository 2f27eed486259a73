/*
 * Wraps a Kotlin no-argument function as the platform's OnBackInvokedCallback, so each
 * back-invoked event calls that function once.
 */
package app.callback;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class BackInvokedAdapter implements OnBackInvokedCallback {

    public BackInvokedAdapter(Function0 onBackInvoked) {
        this.callback = onBackInvoked;
    }

    public final void onBackInvoked() {
        Function0 onBackInvoked = this.callback;
        // The stored function is checked for null before every call, so a null function fails here
        // and not at construction.
        Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }

    public final Function0 callback;
}
