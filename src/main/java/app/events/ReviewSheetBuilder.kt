/*
 * Builds and shows the review bottom sheet on each invocation. It inflates the layout, looks up
 * every required view and packs them into a ReviewSheetBinding, then hosts the root in a
 * BottomSheetDialog. Once the dialog is shown, it forces the sheet open and wires the exit button
 * to dismiss. It then hands the binding, submit and exit callbacks and the dialog to a
 * RatingChangeListener, which receives later rating changes. Closing the dialog runs onDismiss
 * through DismissCallbackListener.
 */
package app.events

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.bindings.ReviewSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.SvgRatingBar

internal class ReviewSheetBuilder(
    private val activity: FragmentActivity,
    private val onDismiss: () -> Unit,
    private val onSubmit: (String, (Boolean) -> Unit) -> Unit,
    private val onExit: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val inflater = activity.getLayoutInflater()
        val layoutView = inflater.inflate(R.layout.review_bottom_sheet, null, false)

        val exitButton = bindView<ImageView>(layoutView, R.id.btnExit)
        val submitButton = bindView<TextView>(layoutView, R.id.btnSubmitFeedback)
        // The card and this image are looked up only so that a missing view throws here; the
        // results are not kept.
        bindView<CardView>(layoutView, R.id.cardView)
        val feedbackText = bindView<EditText>(layoutView, R.id.etFeedback)
        bindView<ImageView>(layoutView, R.id.imageView2)
        val submittedIcon = bindView<ImageView>(layoutView, R.id.ivFeedbackSubmitted)
        val ratingBar = bindView<SvgRatingBar>(layoutView, R.id.ratingBar)
        val submittedText = bindView<TextView>(layoutView, R.id.tvFeedbackSubmitted)
        val rateUsText = bindView<TextView>(layoutView, R.id.tvRateUs)
        val root = layoutView as ConstraintLayout

        val views = ReviewSheetBinding(
            root,
            exitButton,
            submitButton,
            feedbackText,
            submittedIcon,
            ratingBar,
            submittedText,
            rateUsText
        )

        val bottomSheet = BottomSheetDialog(activity, R.style.BaseBottomSheetDialog)
        val dialogWindow = bottomSheet.getWindow()

        // Resize mode shrinks the window above the keyboard, so the feedback field stays visible
        // while typing.
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        bottomSheet.setContentView(root)
        bottomSheet.show()
        bottomSheet.setOnDismissListener(DismissCallbackListener(onDismiss))

        // The dialog wraps the content in its own sheet container, so the parent of root carries
        // the BottomSheetBehavior; this lookup only works after setContentView.
        val bottomSheetView = root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The exit button closes the sheet.
        exitButton.setOnClickListener { bottomSheet.dismiss() }

        ratingBar.setOnRatingBarChangeListener(
            RatingChangeListener(
                views,
                activity,
                onSubmit,
                onExit,
                bottomSheet
            )
        )
    }

    /**
     * Throws NullPointerException naming the resource when an id is absent, so a layout mismatch
     * fails while building instead of later.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> bindView(root: View, id: Int): T =
        (androidx.viewbinding.ViewBindings.findChildViewById<T>(root, id))
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
}
