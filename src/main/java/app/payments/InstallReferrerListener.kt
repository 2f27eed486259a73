/*
 * Reads the Play install referrer once the client connects and pulls a utm_content value out of
 * it. If that value is present, it is resolved as a Firebase dynamic link through
 * DynamicLinkHandler on the activity's lifecycle scope. Only the OK response code is acted on, and
 * other codes and disconnects do nothing.
 */
package app.payments

import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.syvalix.timepass.app.ui.activity.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class InstallReferrerListener(private val referrerClient: InstallReferrerClient, private val activity: MainActivity) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established.
                val response: ReferrerDetails?

                try {
                    response = referrerClient.installReferrer
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                val referrerData: String? = response?.installReferrer

                referrerData?.let {
                    val externalUrl: String? = try {
                        // The raw referrer is a bare query string, so it is appended to a URL only
                        // so Uri can parse its parameters; for example, utm_source=a&utm_content=b
                        // yields b.
                        val host = "https://arcade.example/?${it}"
                        Uri.parse(host).getQueryParameter("utm_content")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    externalUrl?.let {
                        val dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(it))

                        // Cancelling the job stored on the activity stops an earlier dynamic-link
                        // handling from running alongside this one.
                        activity.dynamicLinkJob?.cancel()
                        activity.dynamicLinkJob = activity.lifecycleScope.launch {
                            DynamicLinkHandler(activity, dynamicLinkTask, "").handle()
                        }
                    }
                }

                referrerClient.endConnection()
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
