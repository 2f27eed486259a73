package app.io;

import android.view.View;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import plotline.ui.PlainLinearLayout;

import com.applovin.impl.mediation.debugger.ui.listeners.j_2;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target, info, extra;

    public ActionClickListener(
            int action,
            Object target,
            Object info,
            Object extra
    ) {
        this.action = action;
        this.target = target;
        this.info = info;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 reports a dismissing action click; any other value is a survey submit step.
        switch (action) {
            case 0:
                // target, info and extra must have the types that match the action code.
                DialogManager.ActionCallback adCallback = (DialogManager.ActionCallback) target;
                CampaignMessage adInfo = (CampaignMessage) info;
                OverlayLayout adUnit = (OverlayLayout) extra;
                // With no callback the click is ignored, but adInfo and adUnit are still cast.
                if (adCallback != null) {
                    // The last two flags are true and false.
                    adCallback.onAction(
                            adInfo.messageId,
                            adUnit.onAction.label,
                            adUnit.onAction.key,
                            (String) adUnit.onAction.value,
                            (String) adUnit.onAction.data,
                            true,
                            false
                    );
                }
                break;

            default:
                PlainLinearLayout plainLayout = (PlainLinearLayout) target;
                j_2 surveyHandler = (j_2) info;
                Integer stepIndex = (Integer) extra;
                // count and stepType are read but the handler receives only the step index.
                int count = PlainLinearLayout.count;

                ArrayList<String> actions = new ArrayList<>();
                // The handler gets a single "SUBMIT" action.
                actions.add("SUBMIT");

                String stepType = plainLayout.data.text;

                // The second argument is false here, while OptionClickListener passes true.
                surveyHandler.a(
                        stepIndex,
                        false,
                        actions
                );
                break;
        }
    }
}
