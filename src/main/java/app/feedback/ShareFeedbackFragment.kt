/*
 * Shows a feedback bottom sheet that opens fully expanded, checks the typed text, and hands
 * non-blank feedback to handleFeedbackSubmission, which checks the network and sends it. The view
 * binding is created in onCreateView and cleared in onDestroy, so every access goes through a
 * null-safe call. The injected analytics objects and the view model are internal so that the
 * submission code can reach them.
 */
package app.feedback

import a3.KeyboardHelper
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.syvalix.timepass.databinding.FeedbackBottomSheetBinding as ShareFeedbackBinding
import javax.inject.Inject
import com.mixpanel.android.mpmetrics.MixpanelAPI as AnalyticsApi
import app.ads.AnalyticsSink

@AndroidEntryPoint
class ShareFeedbackFragment : FeedbackSheetBase() {

    /**
     * Holds the inflated sheet views. It is null before onCreateView and after onDestroy, which is
     * why every use goes through ?.
     */
    internal var binding: ShareFeedbackBinding? = null
    @Inject
    lateinit var mixpanelAPI: AnalyticsApi
    /**
     * Scoped to this fragment by viewModels(). handleFeedbackSubmission calls its sendFeedback.
     */
    internal val viewModel: BaseViewModel by viewModels()
    @Inject
    lateinit var analyticsService: AnalyticsSink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet dialog theme. setStyle has to run before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        // Resizing the window for the soft keyboard keeps the input and the submit button visible
        // while typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.etFeedback?.let { KeyboardHelper.showKeyboard(it) }
        // Inflated with no parent, because the dialog attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.feedback_bottom_sheet,null,false)
        binding = ShareFeedbackBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's behavior lives on the root's parent container, so the root must already be
        // attached. Forcing STATE_EXPANDED shows the whole form without a drag.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding?.root?.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding?.btnSubmitFeedback?.setOnClickListener {
            // Blank feedback is refused and nothing is sent.
            if (binding?.etFeedback?.text.isNullOrBlank()) {
                Toast.makeText(requireContext(), getString(R.string.blank_feedback), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Sends the raw text, with any surrounding whitespace kept.
            handleFeedbackSubmission(binding?.etFeedback?.text.toString())
        }
        binding?.etFeedback?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This uses equality, not >=, so the toast fires when the length becomes exactly
                // 300, for example on typing the 300th character. It does not fire on edits that
                // leave the length above 300.
                if (s?.length == 300) {
                    Toast.makeText(
                        context,
                        getString(R.string.feedback_text_overflow),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }
}
