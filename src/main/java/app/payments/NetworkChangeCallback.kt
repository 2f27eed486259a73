/*
 * Reacts to connectivity changes. When a network becomes available, it raises the view model's
 * loading flag and queues the bulk-upload worker, and losing a network lowers the flag again.
 */
package app.payments

import android.net.ConnectivityManager
import android.net.Network
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker

// Custom network callback
internal class NetworkChangeCallback(private val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        activity.baseViewModel.setLoadingFlag(true)

        // Schedule the worker that bulk uploads favourite and played games
        val workRequest = OneTimeWorkRequest.Builder(BulkUploadFavouritePlayGameWorker::class.java)
            .addTag("BULK_UPLOAD_FAVOURITE_PLAY_GAME_TAG")
            .build()

        // This is a plain enqueue, not unique work, so each onAvailable call adds another request
        // with the same tag.
        WorkManager.getInstance(activity).enqueue(workRequest)
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        activity.baseViewModel.setLoadingFlag(false)
    }
}
