package app.events

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.bindings.ReviewSheetBinding
import com.syvalix.timepass.R

/**
 * Utility functions for managing the review sheet and feedback flow.
 */
object ReviewSheetUtils {
    /**
     * Every review sheet request goes through this shared handler, so all calls share one
     * debounce.
     */
    @JvmField
    internal val controller = DebouncedClickHandler()

    /**
     * Updates the feedback view state and corresponding UI elements.
     *
     * @param binding Combined binding containing needed view references.
     * @param state Current state of the feedback flow (one of the STATE_ constants).
     * @param activity Required for retrieving string resources.
     */
    @JvmStatic
    fun updateFeedbackViews(
        binding: ReviewSheetBinding,
        state: Int,
        activity: Activity
    ) {
        // Any state value other than the four constants leaves the views as they are.
        when (state) {
            STATE_INITIAL -> {
                // Initial state: show rating bar, hide feedback field and other elements.
                binding.ivFeedbackSubmitted.visibility = View.GONE
                binding.tvFeedbackSubmitted.visibility = View.GONE
                // Each branch sets every view, so a state change never depends on the previous
                // state.
                binding.etFeedback.visibility = View.GONE
                binding.btnSubmitFeedback.visibility = View.GONE
                binding.ratingBar.visibility = View.VISIBLE
                binding.tvRateUs.visibility = View.VISIBLE
            }
            STATE_ENTERING_FEEDBACK -> {
                // Feedback state: show feedback field and submit button next to the rating bar.
                binding.ivFeedbackSubmitted.visibility = View.GONE
                binding.tvFeedbackSubmitted.visibility = View.GONE
                binding.etFeedback.visibility = View.VISIBLE
                binding.btnSubmitFeedback.visibility = View.VISIBLE
                // The submit button's text is reset per state because ENTERING_MORE reuses the
                // same button for the rate-us action.
                binding.btnSubmitFeedback.text = activity.getString(R.string.submit)
                binding.ratingBar.visibility = View.VISIBLE
                binding.tvRateUs.visibility = View.VISIBLE
            }
            STATE_ENTERING_MORE -> {
                // Rate-us state: hide feedback field, show the Play Store rating button.
                binding.ivFeedbackSubmitted.visibility = View.GONE
                binding.tvFeedbackSubmitted.visibility = View.GONE
                binding.etFeedback.visibility = View.GONE
                binding.btnSubmitFeedback.visibility = View.VISIBLE
                binding.btnSubmitFeedback.text = activity.getString(R.string.rate_us_on_playstore)
                binding.ratingBar.visibility = View.VISIBLE
                binding.tvRateUs.visibility = View.VISIBLE
            }
            STATE_THANK_YOU -> {
                // Thank you state: hide all, show thank you message.
                binding.ivFeedbackSubmitted.visibility = View.VISIBLE
                binding.tvFeedbackSubmitted.visibility = View.VISIBLE
                binding.etFeedback.visibility = View.GONE
                binding.btnSubmitFeedback.visibility = View.GONE
                // The rating bar is hidden only in the thank-you state, so no new rating can be
                // made after submission.
                binding.ratingBar.visibility = View.GONE
                binding.tvRateUs.visibility = View.GONE
            }
        }
    }

    /**
     * Constants for feedback flow states.
     */
    private const val STATE_INITIAL = 0x01
    private const val STATE_ENTERING_FEEDBACK = 0x02
    private const val STATE_ENTERING_MORE = 0x03
    /**
     * Only THANK_YOU is internal, because FeedbackSubmitCallback sets it from outside this object.
     */
    internal const val STATE_THANK_YOU = 0x04

    /**
     * Passes a [ReviewSheetBuilder] for the review bottom sheet to [controller].
     *
     * @param activity Activity needed for UI.
     * @param onDismiss Callback when sheet is dismissed.
     * @param onShown Callback forwarded to the rating listener.
     * @param onHidden Not used.
     * @param onExit Not used.
     * @param onSubmit Callback to handle feedback submission.
     */
    @JvmStatic
    fun showReviewSheet(
        activity: FragmentActivity,
        onDismiss: () -> Unit,
        onShown: () -> Unit,
        onHidden: () -> Unit,
        onExit: () -> Unit,
        onSubmit: (String, (Boolean) -> Unit) -> Unit
    ) {
        // onShown is passed in the builder's onExit position; onHidden and onExit are not
        // forwarded.
        val sheet = ReviewSheetBuilder(activity, onDismiss, onSubmit, onShown)
        // The builder is passed to the controller, which decides when it runs.
        controller.handleEvent(sheet)
    }
}
