package app.webview

import android.os.Handler
import android.os.Looper
import io.agora.rtm.RtmChannelAttribute

/**
 * Member list callback for the first channel join. It moves the UI update onto the main thread.
 */
internal class MemberAttributesPoster(private val fragment: GameFragment) : (List<RtmChannelAttribute>) -> Unit {
    override fun invoke(memberAttributesList: List<RtmChannelAttribute>) {
        Handler(Looper.getMainLooper()).post { fragment.showChannelMembers(memberAttributesList) }
    }
}
