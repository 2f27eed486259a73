/*
 * Action holding a single shareText string beside the ActionContext given to the base Action;
 * toString builds its label from that string through k_2.d.
 */
package actions;

import androidx.fragment.app.k_2;

import core.ActionContext;
import app.actions.Action;

public final class ShareAction extends Action {
    public final String shareText;

    public ShareAction(ActionContext actionContext, String shareText) {
        super(actionContext);
        this.shareText = shareText;
    }

    @Override
    public final String toString() {
        return k_2.d(new StringBuilder("ShareAction{shareText='"), this.shareText, "'}");
    }
}
