/*
 * Handles a tap on one value of a rating scale. It restyles the tapped label as selected and, 500
 * ms later, hands the value to RatingItemDelayedCallback for submission. position is the scale
 * value itself, compared with the question's scaleRangeStart and scaleRangeEnd to pick a left-end,
 * right-end or middle shape.
 */
package plotline.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.syvalix.timepass.R;

import app.collections.UiStyles;
import app.inapp2.Question;


public final class RatingItemClickListener implements View.OnClickListener {

    public final RatingLayout layout;
    public final int position;
    public final TextView label;
    public final int startColor;
    public final int endColor;
    public final boolean colorize;
    public final SurveyCallback callback;
    public final Integer questionId;

    public RatingItemClickListener(RatingLayout layout, int position, TextView label, int startColor, int endColor, boolean colorize, SurveyCallback callback, Integer questionId) {
        this.layout = layout;
        this.position = position;
        this.label = label;
        this.startColor = startColor;
        this.endColor = endColor;
        this.colorize = colorize;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        Question data = layout.data;

        // scaleRangeStart is unboxed here, so a question without it throws NullPointerException.
        int startPos = data.scaleRangeStart;
        Integer endPos = data.scaleRangeEnd;
        int pos = this.position;

        View child = this.label;
        // When start and end are equal, the left-end shape wins because it is checked first.
        if (pos == startPos) {
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), R.drawable.plotline_ratingitemleftbgselected, startColor, endColor));
        } else if (pos == endPos.intValue()) {
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), R.drawable.plotline_ratingitemrightbgselected, startColor, endColor));
        } else {
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), R.drawable.plotline_ratingitembgselected, startColor, endColor));
        }
        // Colorizing replaces the selected background just set with an unselected shape filled in
        // one bucket color. The buckets use fixed values whatever the range: up to 6 is detractor,
        // 7 and 8 are passive, and 9 and above are promoter, so a tap on 7 takes passiveColor.
        if (this.colorize) {
            int colorToSet;
            if (pos <= 6) {
                colorToSet = Color.parseColor(data.detractorColor);
            } else if (pos <= 8) {
                colorToSet = Color.parseColor(data.passiveColor);
            } else {
                colorToSet = Color.parseColor(data.promoterColor);
            }

            int selectedBackground;
            if (pos == data.scaleRangeStart.intValue()) {
                selectedBackground = R.drawable.plotline_ratingitemleftbg;
            } else if (pos == endPos.intValue()) {
                selectedBackground = R.drawable.plotline_ratingitemrightbg;
            } else {
                selectedBackground = R.drawable.plotline_ratingitembg;
            }
            child.setBackground(UiStyles.createStrokedDrawable(layout.getContext(), selectedBackground, colorToSet, colorToSet));
        }
        // The Handler binds to the calling thread's looper; the delay lets the new background be
        // drawn before the answer is passed on.
        Handler h = new Handler();
        h.postDelayed(new RatingItemDelayedCallback(layout, pos, callback, questionId), 500);
    }
}
