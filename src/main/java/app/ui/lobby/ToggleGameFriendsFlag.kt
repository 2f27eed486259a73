/*
 * Flips the boolean state stored under the "-game-friends" key; when that key is absent nothing
 * changes.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState

class ToggleGameFriendsFlag(
    private val gameFriendsFlags: Map<String, MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        gameFriendsFlags["-game-friends"]?.value = !(gameFriendsFlags["-game-friends"]?.value ?: false)
    }
}
