package app.webview

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

/**
 * The callback may arrive off the main thread, so nothing here touches views directly.
 */
class MemberAttributesListener(val fragment: GameFragment) : Lambda<Unit>(1), (List<*>) -> Unit {
    // Hands the received member attributes over to the main thread.
    override fun invoke(memberAttributesList: List<*>) {
        val members = memberAttributesList
        // A new main-looper Handler is made per call; MemberListPoster then runs on the UI thread.
        val handler: Handler = Handler(Looper.getMainLooper())
        handler.post(MemberListPoster(fragment, 0, members))
    }
}
