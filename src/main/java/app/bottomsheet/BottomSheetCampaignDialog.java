/*
 * Carries one campaign step and the callback for its actions alongside a themed bottom sheet.
 */
package app.bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;

/**
 * A campaign step shown as a bottom sheet.
 */
public final class BottomSheetCampaignDialog extends BottomSheetDialog {
    /**
     * Public and not set by the constructor, so both stay null until the caller assigns them.
     */
    public CampaignMessage campaign;
    public DialogManager.ActionCallback callback;

    public BottomSheetCampaignDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
