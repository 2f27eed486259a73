/*
 * Carries the phone number for an action that places a call; the base Action keeps the shared
 * ActionContext, and toString builds its label from the number through k_2.d.
 */
package actions;

import androidx.fragment.app.k_2;

import core.ActionContext;
import app.actions.Action;

public final class CallAction extends Action {
    public final String phoneNumber;

    public CallAction(ActionContext actionContext, String phoneNumber) {
        super(actionContext);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String toString() {
        return k_2.d(new StringBuilder("CallAction{phoneNumber='"), this.phoneNumber, "'}");
    }
}
