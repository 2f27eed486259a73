/*
 * When the dialog is cancelled, reports the campaign message's id to the action callback with
 * every action detail null and the last two flags false and true. A null callback skips the
 * report.
 */
package app.io;

import android.content.DialogInterface;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogManager.ActionCallback callback;
    public final CampaignMessage adItem;

    public DialogCancelListener(DialogManager.ActionCallback callback, CampaignMessage adItem) {
        this.callback = callback;
        this.adItem = adItem;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onAction(adItem.id, null, null, null, null, false, true);
        }
    }
}
