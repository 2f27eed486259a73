package plotline.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.views.OptionItemView;

import com.applovin.impl.mediation.debugger.ui.listeners.j_2;

import java.util.ArrayList;

/**
 * Collects the ids of checked options and submits them for questionId.
 */
public final class CheckboxSubmitListener implements View.OnClickListener {

    public final CheckListLayout container;
    public final LinearLayout layout;
    public final j_2 callback;
    public final Integer questionId;

    public CheckboxSubmitListener(CheckListLayout container, LinearLayout layout, j_2 callback, Integer questionId) {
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
            // Every child of layout must be an OptionItemView, or the cast throws.
            OptionItemView child = (OptionItemView) layout.getChildAt(i);
            if (child.checked)
                selectedOptions.add(child.getOptionId());
        }

        String questionType = container.data.questionType;
        // An empty list is sent when nothing is checked; no minimum is enforced here.
        callback.a(questionId, false, selectedOptions);
    }
}
