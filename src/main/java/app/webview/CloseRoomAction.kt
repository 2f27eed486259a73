/*
 * Zero-argument callback whose only work is calling showAvatarPicker on the held GameFragment.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class CloseRoomAction(val fragment: GameFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showAvatarPicker()
    }
}
