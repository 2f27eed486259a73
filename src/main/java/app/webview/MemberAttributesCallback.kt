/*
 * Gathers attribute results for a batch of RTM channel members, with one callback instance per
 * member. All instances share the same results and pendingMembers lists. Each completion removes
 * its member from pendingMembers, and whichever finishes last calls onComplete with everything
 * gathered so far.
 */
package app.webview

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute
import io.agora.rtm.RtmChannelMember
import messaging.RtmChannelMemberWithAttributes

class MemberAttributesCallback(
		private val results: ArrayList<RtmChannelMemberWithAttributes>,
		private val member: RtmChannelMember,
		private val pendingMembers: ArrayList<RtmChannelMember>,
		private val onComplete: (List<RtmChannelMemberWithAttributes>) -> Unit
	) : ResultCallback<List<RtmAttribute>> {

	override fun onSuccess(p0: List<RtmAttribute>?) {
		// A null list becomes an empty map, and duplicate keys keep the last value.
		val attributes = p0?.associate { it.key to it.value } ?: emptyMap()

		results.add(RtmChannelMemberWithAttributes(member, attributes))
		pendingMembers -= member

		if (pendingMembers.isEmpty()) {
			onComplete(results)
		}
	}

	override fun onFailure(e: ErrorInfo) {
		// A failed member is removed without adding an entry to results.
		pendingMembers -= member

		if (pendingMembers.isEmpty()) {
			// Still call onComplete even if some requests failed
			onComplete(results)
		}
	}
}
