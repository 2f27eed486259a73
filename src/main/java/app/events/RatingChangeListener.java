/*
 * Switches a review bottom sheet between states as the star rating changes. Ratings below 4 reveal
 * a feedback field whose button submits the typed text. Ratings of 4 or more hide the field and
 * turn the button into a link to the store listing. Each state passes a numeric mode to
 * ReviewSheetUtils.updateFeedbackViews, and both button listeners receive the activity, callbacks
 * and dialog this listener was built with.
 */
package app.events;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvalix.timepass.R;

import app.bindings.ReviewSheetBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final ReviewSheetBinding reviewBottomSheet;
    public final Activity activity;
    public final Function2 submitFeedback;
    public final Function0 onSubmit;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public RatingChangeListener(ReviewSheetBinding reviewBottomSheet,
                                Activity activity,
                                Function2 submitFeedback,
                                Function0 onSubmit,
                                com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.reviewBottomSheet = reviewBottomSheet;
        this.activity = activity;
        this.submitFeedback = submitFeedback;
        this.onSubmit = onSubmit;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        ReviewSheetBinding $sheet = this.reviewBottomSheet;
        Intrinsics.checkNotNullParameter($sheet, "$reviewBottomSheet");
        Activity $activity = this.activity;
        Intrinsics.checkNotNullParameter($activity, "$this_launchReviewFlow");
        Function2 $submitFeedback = this.submitFeedback;
        Intrinsics.checkNotNullParameter($submitFeedback, "$submitFeedback");
        Function0 $onSubmit = this.onSubmit;
        Intrinsics.checkNotNullParameter($onSubmit, "$onSubmit");
        com.google.android.material.bottomsheet.BottomSheetDialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        // The rating is read from the bar rather than from the rating argument; a null bar selects
        // the reset state below.
        Float valueOf = bar != null ? Float.valueOf(bar.getRating()) : null;
        EditText etFeedback = $sheet.etFeedback;
        TextView tvSubmit = $sheet.btnSubmitFeedback;
        if (valueOf == null) {
            // Mode 1 with both the field and the button hidden is the state used when no bar is
            // given.
            ReviewSheetUtils.updateFeedbackViews($sheet, 1, $activity);
            etFeedback.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else if (bar.getRating() < 4.0f) {
            // The comparison is strict: a rating of 3.5 lands here, while 4.0 goes to the store
            // branch. Mode 2 is the written-feedback state.
            ReviewSheetUtils.updateFeedbackViews($sheet, 2, $activity);
            Intrinsics.checkNotNullExpressionValue(etFeedback, "etFeedback");
            etFeedback.addTextChangedListener(new FeedbackTextWatcher($activity));
            etFeedback.setVisibility(View.VISIBLE);
            tvSubmit.setText($activity.getString(R.string.submit));
            // The same sheet binding fills two slots: one is read for the typed text, and both are
            // handed to the submit result callback.
            View.OnClickListener listener = new SubmitFeedbackClickListener($sheet, $activity, $submitFeedback, $onSubmit, $sheet, $dialog);
            // This replaces any listener set by an earlier rating, so the most recent rating
            // decides what the button does.
            tvSubmit.setOnClickListener(listener);
        } else {
            // Mode 3: ratings of 4 or more skip written feedback entirely.
            ReviewSheetUtils.updateFeedbackViews($sheet, 3, $activity);
            etFeedback.setVisibility(View.GONE);
            tvSubmit.setText($activity.getString(R.string.rate_us_on_playstore));
            // Action 0 selects the store branch of ReviewActionClickListener, which dismisses the
            // dialog, opens the listing and then runs onSubmit.
            View.OnClickListener listener = new ReviewActionClickListener($dialog, $activity, $onSubmit, 0);
            tvSubmit.setOnClickListener(listener);
        }
    }
}
