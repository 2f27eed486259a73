/*
 * Handles the submit tap of a multi-select question. It walks the option views inside layout,
 * gathers the ids of the selected ones and passes them to the SurveyCallback under questionId. The
 * CheckListLayout container is read only for its question data, which must be set before the tap.
 */
package plotline.ui;

import android.view.View;
import android.widget.LinearLayout;

import plotline.MultiCorrectOptionView;


import java.util.ArrayList;

public final class CheckboxSubmitListener implements View.OnClickListener {

    public final CheckListLayout container;
    public final LinearLayout layout;
    public final SurveyCallback callback;
    public final Integer questionId;

    public CheckboxSubmitListener(CheckListLayout container, LinearLayout layout, SurveyCallback callback, Integer questionId) {
        this.container = container;
        this.layout = layout;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        CheckListLayout container = this.container;

        ArrayList<String> selectedOptions = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child of layout must be a MultiCorrectOptionView, or the cast throws.
            MultiCorrectOptionView child = (MultiCorrectOptionView) layout.getChildAt(i);
            // Ids are added in child order; if nothing is selected, the empty list is still
            // submitted.
            if (child.isSelected())
                selectedOptions.add(child.getOptionId());
        }

        String questionType = container.data.questionType;
        // Here the false flag goes with a collected answer, while the empty-answer listeners in
        // this package pass true.
        callback.handleAnswer(questionId, false, selectedOptions);
    }
}
