/*
 * A no-argument callback that forwards to clearSession on the lobby sheet's callbacks and returns
 * Unit.
 */
package app.ui.lobby

class ClearSessionLambda(val lobbyBottomSheet: LobbyBottomSheet) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        lobbyBottomSheet.callbacks.clearSession()
        return Unit
    }
}
