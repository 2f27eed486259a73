/*
 * Submits an empty answer for a question by passing the flag true and an empty list to the
 * SurveyCallback.
 */
package plotline.ui;

import android.view.View;
import android.widget.LinearLayout;


import java.util.ArrayList;

public final class SelectClickListener implements View.OnClickListener {

    public final int type;
    public final LinearLayout layout;
    public final SurveyCallback callback;
    public final Integer questionId;

    public SelectClickListener(LinearLayout layout, SurveyCallback callback, Integer questionId, int type) {
        this.type = type;
        this.layout = layout;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        // A type of 0 requires layout to be a CheckListLayout, and any other value requires a
        // RatingLayout; a mismatch throws ClassCastException. The layout's data must also be set,
        // since it is read before submitting.
        switch (type) {
            case 0: {
                String questionType = ((CheckListLayout) layout).data.questionType;
                ArrayList<String> selectedOptions = new ArrayList<>();
                callback.handleAnswer(questionId, true, selectedOptions);
                break;
            }
            default: {
                String questionType = ((RatingLayout) layout).data.questionType;
                ArrayList<String> selectedOptions = new ArrayList<>();
                callback.handleAnswer(questionId, true, selectedOptions);
                break;
            }
        }
    }
}
