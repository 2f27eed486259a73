/*
 * Handles a tap on one option of a scale question. The tapped label gets a selected background,
 * and ScaleItemDelayedCallback submits the choice 500 ms later. position is a zero-based index
 * into the question's options.
 */
package plotline.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.syvalix.timepass.R;

import app.collections.UiStyles;


public final class ScaleItemClickListener implements View.OnClickListener {

    public final ScaleLayout layout;
    public final int position;
    public final TextView label;
    public final int startColor;
    public final int endColor;
    public final SurveyCallback callback;
    public final Integer questionId;

    public ScaleItemClickListener(ScaleLayout layout, int position, TextView label, int startColor, int endColor, SurveyCallback callback, Integer questionId) {
        this.layout = layout;
        this.position = position;
        this.label = label;
        this.startColor = startColor;
        this.endColor = endColor;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        int pos = this.position;
        View child = this.label;

        // Ends are found by index: with 5 options, index 0 takes the left-end shape, index 4 the
        // right-end shape and 1 to 3 the middle one; a single option counts as the left end.
        if (pos == 0) {
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), R.drawable.plotline_ratingitemleftbgselected, startColor, endColor));
        } else if (pos == (layout.data.options.length() - 1)) {
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), R.drawable.plotline_ratingitemrightbgselected, startColor, endColor));
        } else {
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), R.drawable.plotline_ratingitembgselected, startColor, endColor));
        }
        // The Handler posts to the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new ScaleItemDelayedCallback(layout, pos, callback, questionId), 500);
    }
}
