package app.events

import android.app.Activity
import app.bindings.ReviewSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Captures feedback submission response from the onSubmit handler.
 *
 * @param views       Combined binding containing views relevant to the current flow.
 * @param stateViews  Combined binding containing view references required to update state (e.g. transition from feedback to thank you).
 * @param activity    Activity context used for UI updates.
 * @param sheet       Bottom sheet dialog that shows the review sheet.
 */
internal class FeedbackSubmitCallback(
    private val views: ReviewSheetBinding,
    private val stateViews: ReviewSheetBinding,
    private val activity: Activity,
    private val sheet: BottomSheetDialog
) : (Boolean) -> Unit {

    /**
     * Runs only on a successful submission; a failed one leaves the feedback views unchanged.
     */
    override fun invoke(success: Boolean) {
        if (!success) return
        // The keyboard is hidden before the views switch to the thank-you state.
        a3.KeyboardHelper.hideKeyboard(views.etFeedback)
        ReviewSheetUtils.updateFeedbackViews(
            stateViews,
            ReviewSheetUtils.STATE_THANK_YOU,
            activity
        )
        // The dismiss job runs on the main dispatcher because it touches the dialog, which must
        // happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch(block = ReviewDialogDismissJob(sheet))
    }
}
