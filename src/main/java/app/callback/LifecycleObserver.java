/*
 * Reacts to lifecycle events in one of two ways chosen by kind. Kind 0 forwards every event, with
 * its callback, to BackInvokeOwner. Any other kind runs a stored function only when the event
 * equals a target event.
 */
package app.callback;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.v_2;

import kotlin.jvm.functions.Function0;

import uistate.ComposeState;

public final class LifecycleObserver implements a0_2 {
    public final int kind;
    public final Object state;
    public final Object holder;

    public LifecycleObserver(Object state, int kind, Object holder) {
        this.kind = kind;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(d0_2 source, v_2.a_2 event) {
        int kind = this.kind;
        Object obj = this.holder;
        Object state = this.state;
        switch (kind) {
            case 0:
                BackInvokeOwner.onLifecycleEvent((BackInvokeCallback) state, (BackInvokeOwner) obj, source, event);
                return;
            default:
                v_2.a_2 targetEvent = (v_2.a_2) state;
                ComposeState composeState = (ComposeState) obj;
                // The function is read from the state holder when the matching event arrives, so
                // the latest value is the one invoked.
                if (event == targetEvent) {
                    ((Function0) composeState.getValue()).invoke();
                }
                return;
        }
    }
}
