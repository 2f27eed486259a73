/*
 * Reads the participant-list API result, stores the room id on the fragment, and writes the
 * participant count into a shared IntRef before passing it to the base view model.
 */
package app.webview

import com.syvalix.timepass.api.responses.multiplayer.response.ParticipantListResponse
import app.events.OneShotEvent
import kotlin.Unit
import kotlin.jvm.internal.Ref
import network.ApiResult

class ParticipantCountHandler(
    private val fragment: GameFragment,
    private val count: Ref.IntRef
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = (value as OneShotEvent<ApiResult<*>>).getContentIfNotHandled() ?: return

        if (result is ApiResult.Loading) {
            return
        }

        // Error results fall through unhandled, which leaves the previous count and room code as
        // they were.
        if (result is ApiResult.Success<*>) {
            val response = result.data as ParticipantListResponse?
            response?.participantListData?.let { participantListData ->
                fragment.roomCode = participantListData.roomId.toString()
                participantListData.participants?.let { participants ->
                    count.element = participants.size
                    fragment.getBaseViewModel().setParticipantCount(count.element)
                }
            }
        }
    }
}
