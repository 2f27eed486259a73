/*
 * Zero-argument callback whose only work is calling showAvatarPicker on the fragment.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class ReturnToMenuAction(val fragment: GameFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showAvatarPicker()
    }
}
