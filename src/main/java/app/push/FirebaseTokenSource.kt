/*
 * Supplies the Firebase Messaging push token, suspending until the token task completes; a failed
 * task surfaces as an exception.
 */
package app.push

import kotlinx.coroutines.tasks.await
import com.google.firebase.messaging.FirebaseMessaging

internal class FirebaseTokenSource : TokenSource {
    override suspend fun fetchToken(): String =
        FirebaseMessaging.getInstance().token.await()
}
