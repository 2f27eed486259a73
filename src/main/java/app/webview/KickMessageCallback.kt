/*
 * Reports whether the kick message for one user reached the room. Both outcomes are only logged
 * with the user id, so a failed send is not retried here.
 */
package app.webview

import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/** The outcome of telling the room that the host kicked [userId]; the kicked player leaves on it. */
class KickMessageCallback(private val userId: String) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        Log.d("TAG", "kTest: kick message sent for $userId")
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.e("TAG", "kTest: kick message for $userId not sent: $errorInfo")
    }
}
