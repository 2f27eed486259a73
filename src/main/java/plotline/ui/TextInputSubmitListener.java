/*
 * On a tap, submits the text typed into input as a one-element list with the flag false. The
 * container's question data must be set, since it is read first.
 */
package plotline.ui;

import android.view.View;
import android.widget.EditText;


import java.util.ArrayList;

public final class TextInputSubmitListener implements View.OnClickListener {

    public final TextInputLayout2 container;
    public final EditText input;
    public final SurveyCallback callback;
    public final Integer questionId;

    public TextInputSubmitListener(TextInputLayout2 container, EditText input, SurveyCallback callback, Integer questionId) {
        this.container = container;
        this.input = input;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        TextInputLayout2 container = this.container;

        ArrayList<String> selectedOptions = new ArrayList<String>();
        // The text is passed unchanged: an empty field sends [""], not an empty list, and spaces
        // are kept.
        String inputStr = input.getText().toString();
        selectedOptions.add(inputStr);
        String questionType = container.data.questionType;
        callback.handleAnswer(questionId, false, selectedOptions);
    }
}
