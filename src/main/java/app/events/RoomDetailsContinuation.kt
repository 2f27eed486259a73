package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

/**
 * Requests the room details from the backend without arguments.
 */
suspend fun BaseViewModel.roomDetailsContinuation() {
    // Both arguments are passed as null.
    getRoomDetailsFromBackend(null, null)
}
