package app.io;

import android.view.View;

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
        // Every action is a survey submit step (the campaign-action click of action 0 is a lambda
        // in ViewFactory now).
        switch (action) {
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
