/*
 * A themed Dialog that also carries the campaign being shown and its action callback.
 */
package app.fullpage;

import android.app.Dialog;
import android.content.Context;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;

/**
 * A campaign step shown over the whole screen.
 */
public final class FullPageDialog extends Dialog {
    /**
     * Both fields are public and left unset by the constructor, so the caller assigns them after
     * building the dialog.
     */
    public CampaignMessage campaign;
    public DialogManager.ActionCallback callback;

    public FullPageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
