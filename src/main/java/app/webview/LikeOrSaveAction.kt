/*
 * Callback that likes when the fragment's isDorreRa is true and otherwise toggles save.
 */
package app.webview

class LikeOrSaveAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (isDorreRa) onLikeClicked() else toggleSave()
        }
    }
}
