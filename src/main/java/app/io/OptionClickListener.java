/*
 * When a scale option is clicked, sends a survey answer for the step held in extra, with the flag
 * true and an empty action list.
 */
package app.io;

import android.view.View;

import plotline.ui.ScaleLayout;

import plotline.ui.SurveyCallback;

import java.util.ArrayList;

public final class OptionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target, info, extra;

    public OptionClickListener(int action, Object target, Object info, Object extra) {
        this.action = action;
        this.target = target;
        this.info = info;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // There is only a default branch, so every action value takes it. target must be a
        // ScaleLayout, info a SurveyCallback and extra an Integer, or the casts throw.
        switch (action) {
            default:
                ScaleLayout scaleLayout = (ScaleLayout) target;
                SurveyCallback surveyHandler = (SurveyCallback) info;
                Integer stepIndex = (Integer) extra;

                String stepType = scaleLayout.data.questionType;

                surveyHandler.handleAnswer(
                        stepIndex,
                        true,
                        new ArrayList<>()
                );
                break;
        }
    }
}
