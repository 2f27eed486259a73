/*
 * Runs work for a BackInvokeOwner as a posted Runnable. Kind 0 runs its deferred step, and any
 * other kind triggers its back-pressed handling.
 */
package app.callback;

import runtime.RuntimeChecks;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final BackInvokeOwner owner;

    public DispatchRunnable(BackInvokeOwner onBackPressedDispatcher, int kind) {
        this.kind = kind;
        this.owner = onBackPressedDispatcher;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BackInvokeOwner onBackPressedDispatcher = this.owner;
        switch (kind) {
            case 0:
                BackInvokeOwner.runDeferred(onBackPressedDispatcher);
                return;
            default:
                RuntimeChecks.checkParameter(onBackPressedDispatcher, "this$0");
                // Two failures are swallowed only when their message matches exactly: one after
                // instance state is saved, and one when the fragment host's handler is missing. In
                // those cases a late back press is dropped instead of crashing. Any other
                // exception is rethrown.
                try {
                    BackInvokeOwner.access$onBackPressed$s1027565324(onBackPressedDispatcher);
                    return;
                } catch (IllegalStateException e) {
                    if (RuntimeChecks.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (RuntimeChecks.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
        }
    }
}
