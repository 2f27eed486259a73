/*
 * Handles the feedback sheet's submit button. It reads the typed feedback, trims it, and then
 * either shows a blank-feedback toast or passes the text with a result callback to submitFeedback.
 * The result callback receives both sheet bindings, the activity and the dialog; this method does
 * not dismiss the dialog itself. onSubmit runs after every click, whether or not anything was
 * sent.
 */
package app.events;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.syvalix.timepass.R;

import app.bindings.ReviewSheetBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitFeedbackClickListener implements View.OnClickListener {

    public final ReviewSheetBinding reviewBottomSheet;
    public final Activity activity;
    public final Function2 submitFeedback;
    public final Function0 onSubmit;
    public final ReviewSheetBinding sheet;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SubmitFeedbackClickListener(ReviewSheetBinding reviewBottomSheet,
                                       Activity activity,
                                       Function2 submitFeedback,
                                       Function0 onSubmit,
                                       ReviewSheetBinding sheet,
                                       com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.reviewBottomSheet = reviewBottomSheet;
        this.activity = activity;
        this.submitFeedback = submitFeedback;
        this.onSubmit = onSubmit;
        this.sheet = sheet;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReviewSheetBinding $sheet = this.reviewBottomSheet;
        Intrinsics.checkNotNullParameter($sheet, "$reviewBottomSheet");
        Activity $activity = this.activity;
        Intrinsics.checkNotNullParameter($activity, "$this_launchReviewFlow");
        Function2 $submitFeedback = this.submitFeedback;
        Intrinsics.checkNotNullParameter($submitFeedback, "$submitFeedback");
        Function0 $onSubmit = this.onSubmit;
        Intrinsics.checkNotNullParameter($onSubmit, "$onSubmit");
        ReviewSheetBinding $targetSheet = this.sheet;
        Intrinsics.checkNotNullParameter($targetSheet, "$this_with");
        com.google.android.material.bottomsheet.BottomSheetDialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        // The text may be null, in which case it is treated like blank input.
        Editable compose = $sheet.etFeedback.getText();
        String trim = null;
        String maybe = compose != null ? compose.toString() : null;
        if (maybe != null) {
            // Trimming strips only leading and trailing whitespace, so "  great app " becomes
            // "great app".
            trim = kotlin.text.StringsKt.trim(maybe).toString();
        }
        // Whitespace-only input trims to an empty string and takes the toast path, so nothing is
        // submitted.
        if (trim == null || kotlin.text.StringsKt.isBlank(trim)) {
            Toast.makeText($activity, $activity.getString(R.string.blank_feedback), Toast.LENGTH_SHORT).show();
        } else {
            // submitFeedback receives the trimmed text, not the raw field contents.
            $submitFeedback.invoke(trim, new FeedbackSubmitCallback($targetSheet, $sheet, $activity, $dialog));
        }
        // Runs on both paths, including after the blank-feedback toast.
        $onSubmit.invoke();
    }
}
