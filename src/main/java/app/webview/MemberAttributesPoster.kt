/*
 * Member-list callback that moves the list onto the main thread through the main looper before
 * passing it to showChannelMembers.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import messaging.RtmChannelMemberWithAttributes

internal class MemberAttributesPoster(private val fragment: GameFragment) : (List<RtmChannelMemberWithAttributes>) -> Unit {
    override fun invoke(memberAttributesList: List<RtmChannelMemberWithAttributes>) {
        Handler(Looper.getMainLooper()).post { fragment.showChannelMembers(memberAttributesList) }
    }
}
