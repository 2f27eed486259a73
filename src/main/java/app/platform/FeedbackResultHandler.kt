/*
 * Reduces the server's feedback result to a yes or no. Only Success counts as sent; any other
 * result shows the connectivity toast, but only while the reels fragment is attached.
 */
package app.platform

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import network.ApiResult as Resource
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.FeedbackResponseDataClass

/**
 * The server's answer to feedback sent from the reels' rating sheet: [callback] is told whether it
 * was taken, and a failure is shown as a toast.
 */
class FeedbackResultHandler(
    private val fragment: GameReelFragment,
    private val callback: (Boolean) -> Unit,
    private val hostActivity: FragmentActivity,
) : (Resource<FeedbackResponseDataClass>) -> Unit {
    override fun invoke(result: Resource<FeedbackResponseDataClass>) {
        val sent = result is Resource.Success
        if (!sent && fragment.isAdded) {
            Toast.makeText(hostActivity, hostActivity.getString(R.string.no_or_slow_internet), Toast.LENGTH_SHORT).show()
        }
        // The callback runs on every result, whether or not a toast was shown.
        callback(sent)
    }
}
