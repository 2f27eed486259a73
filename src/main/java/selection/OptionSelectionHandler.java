/*
 * Adapts a single-choice view's selection callback to the survey callback, so that a picked option
 * id is reported as the answer to the question id fixed at construction.
 */
package selection;

import plotline.SingleCorrectOptionView;
import plotline.ui.SurveyCallback;

import java.util.ArrayList;

/**
 * Answers a single-choice question with the option picked.
 */
public final class OptionSelectionHandler implements SingleCorrectOptionView.SelectionCallback {
    public final SurveyCallback callback;
    public final Integer questionId;

    public OptionSelectionHandler(SurveyCallback callback, Integer questionId) {
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public void onSelected(String optionId) {
        ArrayList<String> answer = new ArrayList<>();
        answer.add(optionId);
        // The answer list always holds exactly one id, so a consumer built for several answers
        // receives a single choice; the false flag is passed for every selection.
        this.callback.handleAnswer(this.questionId, false, answer);
    }
}
