package app.ui.lobby

import androidx.compose.runtime.MutableState

/** Flips the "-online-friends" flag when the map holds one. */
class ToggleOnlineFriendsAction(
    private val onlineFlags: Map<String, MutableState<Boolean>>
) : () -> Unit {
    /**
     * Toggles only when the key exists; a missing flag is never created.
     */
    override fun invoke() {
        onlineFlags["-online-friends"]?.let {
            // A null value counts as not true, so the flag becomes true.
            it.value = onlineFlags["-online-friends"]?.value != true
        }
    }
}
