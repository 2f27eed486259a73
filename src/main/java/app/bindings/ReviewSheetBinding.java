/*
 * Holds the rating sheet's views as fields so its listeners can show, hide and read them without
 * looking them up again.
 */
package app.bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvalix.timepass.app.utils.SvgRatingBar;

/**
 * The views of the rating sheet (layout review_bottom_sheet) that its listeners switch between
 * states, bound by ReviewSheetBuilder in this order.
 */
public final class ReviewSheetBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnExit;
    public final TextView btnSubmitFeedback;
    public final EditText etFeedback;
    public final ImageView ivFeedbackSubmitted;
    /**
     * The app's own rating bar view, not the platform RatingBar.
     */
    public final SvgRatingBar ratingBar;
    public final TextView tvFeedbackSubmitted;
    public final TextView tvRateUs;

    /**
     * Stores each view as given, with no lookups or null checks, so the caller must pass the views
     * of an inflated sheet.
     */
    public ReviewSheetBinding(ConstraintLayout rootView, ImageView btnExit, TextView btnSubmitFeedback, EditText etFeedback,
            ImageView ivFeedbackSubmitted, SvgRatingBar ratingBar, TextView tvFeedbackSubmitted, TextView tvRateUs) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnSubmitFeedback = btnSubmitFeedback;
        this.etFeedback = etFeedback;
        this.ivFeedbackSubmitted = ivFeedbackSubmitted;
        this.ratingBar = ratingBar;
        this.tvFeedbackSubmitted = tvFeedbackSubmitted;
        this.tvRateUs = tvRateUs;
    }

    /**
     * The same object as rootView: the view to set as the sheet's content.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
