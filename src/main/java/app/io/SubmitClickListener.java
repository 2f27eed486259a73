/*
 * Forwards a click on an overlay's submit control to the dialog manager's action callback. It
 * passes the campaign id and the overlay's pending action name, type, value and platform.
 */
package app.io;

import android.view.View;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;

public final class SubmitClickListener implements View.OnClickListener {

    public final DialogManager.ActionCallback callback;
    public final CampaignMessage adItem;
    public final OverlayLayout adUnit;

    public SubmitClickListener(DialogManager.ActionCallback callback, CampaignMessage adItem, OverlayLayout adUnit) {
        this.callback = callback;
        this.adItem = adItem;
        this.adUnit = adUnit;
    }

    @Override
    public final void onClick(View view) {
        DialogManager.ActionCallback adCallback = this.callback;
        // With no callback, the click does nothing.
        if (adCallback != null) {
            // onAction.value and platform must be Strings or null, or the casts throw.
            adCallback.onAction(
                    this.adItem.id,
                    this.adUnit.onAction.name,
                    this.adUnit.onAction.type,
                    (String) this.adUnit.onAction.value,
                    (String) this.adUnit.onAction.platform,
                    true,
                    false
            );
        }
    }
}
