package plotline.ui;

import android.view.View;

import com.applovin.impl.mediation.debugger.ui.listeners.j_2;

import java.util.ArrayList;

/**
 * Sends an empty selection with the flag true for questionId; nothing is read from the container's
 * views.
 */
public final class SubmitOptionListener implements View.OnClickListener {

    public final SelectionLayout container;
    public final j_2 callback;
    public final Integer questionId;

    public SubmitOptionListener(SelectionLayout container, j_2 callback, Integer questionId) {
        this.container = container;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {

        String questionType = container.data.questionType;
        ArrayList<String> selectedOptions = new ArrayList<>();
        callback.a(questionId, true, selectedOptions);
    }
}
