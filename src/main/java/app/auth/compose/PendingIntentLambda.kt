/*
 * Click handler that, on its first call while smsAutoFillEnabled is false, sets that flag and
 * launches the fragment's phone-number hint PendingIntent through phoneHintLauncher, then sets the
 * view model's loading flag.
 */
package app.auth.compose

import android.app.PendingIntent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

class PendingIntentLambda(
    private val fragment: AuthFragment,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the launch, so later calls skip the hint even if no PendingIntent
        // was available on the first call.
        if (!fragment.smsAutoFillEnabled) {
            fragment.smsAutoFillEnabled = true
            val pendingIntent: PendingIntent? = fragment.phoneHintIntent
            if (pendingIntent != null) {
                val intentSender: IntentSender = pendingIntent.intentSender
                val request = IntentSenderRequest.Builder(intentSender)
                    .setFillInIntent(null)
                    .setFlags(0, 0)
                    .build()
                fragment.phoneHintLauncher.launch(request)
            }
        }
        // This runs on every call, whether or not a hint was launched.
        val flag = fragment.authViewModel.isLoading
        if ((flag.value as Boolean).not()) {
            flag.value = true
        }
    }
}
