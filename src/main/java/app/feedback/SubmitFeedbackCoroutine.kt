/*
 * Submits feedback from ShareFeedbackFragment inside its lifecycle scope. The analytics event is
 * recorded first, then the active network is checked, and only a Wi-Fi or cellular link lets the
 * text go to the view model. When sendFeedback invokes its callback, the form is swapped for a
 * confirmation view and the sheet closes after two seconds. Otherwise a toast reports no
 * connection.
 */
package app.feedback

import a3.KeyboardHelper
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun ShareFeedbackFragment.handleFeedbackSubmission(feedback: String) {
    lifecycleScope.launch {
        // Recorded before the connectivity check, so the event and its text are tracked even when
        // sending is refused.
        analyticsService.trackEvent("Feedback Submitted", "feedback_submitted", hashMapOf<String, Any?>("USER_FEEDBACK" to feedback), true, true, true, false, false)
        val connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // Null when there is no active network, which leads to the toast branch.
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // Other transports, such as Ethernet alone, count as offline here.
        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ))
        ) {
            viewModel.sendFeedback(feedback) {
                binding?.etFeedback?.visibility = View.GONE
                binding?.btnSubmitFeedback?.visibility = View.GONE
                binding?.tvShareFeedback?.visibility = View.GONE
                binding?.cvShareFeedbackLogo?.visibility = View.GONE
                binding?.tvFeedbackSubmitted?.visibility = View.VISIBLE
                binding?.ivFeedbackSubmitted?.visibility = View.VISIBLE
                // Hide the keyboard, then close the sheet after a short pause
                lifecycleScope.launch {
                    binding?.etFeedback?.let { KeyboardHelper.hideKeyboard(it) }
                    delay(2000)
                    dialog?.dismiss()
                }
                // Marks the user's analytics profile as having given feedback.
                mixpanelAPI.people.set("user_feedback", "yes")
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_or_slow_internet), Toast.LENGTH_SHORT).show()
        }
        // Runs on both branches once the if/else finishes, whether or not the sendFeedback
        // callback has run yet.
        binding?.etFeedback?.let { KeyboardHelper.hideKeyboard(it) }
    }
}
