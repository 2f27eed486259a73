/*
 * Submits a survey step on click: it reports the step index held in extra to the SurveyCallback
 * held in info, with the flag false and a one-item action list containing SUBMIT.
 */
package app.io;

import android.view.View;

import plotline.ui.PlainLinearLayout;

import plotline.ui.SurveyCallback;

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
            // This is the only branch, so it runs for any action value. target must be a
            // PlainLinearLayout, info a SurveyCallback and extra an Integer, or the casts throw
            // ClassCastException.
            default:
                PlainLinearLayout plainLayout = (PlainLinearLayout) target;
                SurveyCallback surveyHandler = (SurveyCallback) info;
                Integer stepIndex = (Integer) extra;
                int count = PlainLinearLayout.DEFAULT_TYPE;

                ArrayList<String> actions = new ArrayList<>();
                actions.add("SUBMIT");

                String stepType = plainLayout.data.questionType;

                // Unlike OptionClickListener, this passes false and a SUBMIT action list, not true
                // and an empty list.
                surveyHandler.handleAnswer(
                        stepIndex,
                        false,
                        actions
                );
                break;
        }
    }
}
