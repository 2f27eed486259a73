/*
 * Action holding a phone number and a message; toString appends the number to the builder itself
 * and leaves the message and the closing text to k_2.d.
 */
package actions;

import androidx.fragment.app.k_2;

import core.ActionContext;
import app.actions.Action;

public final class SmsAction extends Action {
    public final String message;
    public final String phoneNumber;

    /**
     * Arguments come as phone number then message, the reverse of the field declaration order, and
     * both are strings, so swapping them still compiles.
     */
    public SmsAction(ActionContext actionContext, String phoneNumber, String message) {
        super(actionContext);
        this.phoneNumber = phoneNumber;
        this.message = message;
    }

    @Override
    public final String toString() {
        return k_2.d(new StringBuilder("SmsAction{phoneNumber='").append(this.phoneNumber).append("', message='"), this.message, "'}");
    }
}
