/*
 * Turns an invite result into feedback. On success it marks the friend's socialId as sent in the
 * search view model and shows a sent toast; on error it shows a generic error toast; any other
 * state, such as loading, does nothing.
 */
package app.ui.lobby

import app.ui.compose.UiState
import app.util.StringUtils
import com.syvalix.timepass.R

class InviteResultHandler(
    private val sheet: InviteFriendsSheet,
    private val socialId: String
) : Function1<UiState<Any>, Unit> {
    override fun invoke(state: UiState<Any>) {
        if (state is UiState.SuccessState<Any>) {
            sheet.getSearchViewModel().markInviteSent(socialId)
            StringUtils.toast(
                sheet.requireContext(),
                sheet.getString(R.string.room_invitation_sent)
            )
            return
        }

        if (state is UiState.ErrorState) {
            StringUtils.toast(sheet.requireContext(), sheet.getString(R.string.unexpected_error))
        }
    }
}
