/*
 * Shows the delete-game sheet tagged DELETE_GAME_SHEET in the activity's fragment manager, with
 * the caller's arguments converted to a Bundle by the host.
 */
package app.navigation

import app.downloads2.DeleteGameSheet

internal class ShowDeleteGameSheet(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any>
) : () -> Unit {

    override fun invoke() {
        val bundle = host.toBundle(arguments)
        val fragment = DeleteGameSheet().apply {
            this.arguments = bundle
        }
        val manager = host.activity.supportFragmentManager
        fragment.show(manager, "DELETE_GAME_SHEET")
    }
}
