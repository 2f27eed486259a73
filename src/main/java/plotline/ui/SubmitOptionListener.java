/*
 * On a tap, submits questionId to the SurveyCallback with the flag true and an empty list. The
 * container's data is read first, so it must be set.
 */
package plotline.ui;

import android.view.View;


import java.util.ArrayList;

public final class SubmitOptionListener implements View.OnClickListener {

    public final SelectionLayout container;
    public final SurveyCallback callback;
    public final Integer questionId;

    public SubmitOptionListener(SelectionLayout container, SurveyCallback callback, Integer questionId) {
        this.container = container;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {

        String questionType = container.data.questionType;
        ArrayList<String> selectedOptions = new ArrayList<>();
        callback.handleAnswer(questionId, true, selectedOptions);
    }
}
