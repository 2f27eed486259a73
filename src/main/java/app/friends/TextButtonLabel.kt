/*
 * Renders a FriendStatus as button text. When the changed bits masked with 0x51 equal 16 and the
 * composer is skipping, it skips the group; otherwise it emits label.label() as text through
 * TextComposables.text.
 */
package app.friends

import layouts.ButtonScope
import material.TextComposables
import runtime.ComposerHandle

class TextButtonLabel(
    private val label: FriendStatus
) : (ButtonScope, ComposerHandle, Int) -> Unit {
    override fun invoke(scope: ButtonScope, composer: ComposerHandle, changed: Int) {
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            TextComposables.text(
                label.label(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
