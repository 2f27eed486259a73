/*
 * Shows the meme image selection fragment tagged with its class name, carrying the caller's
 * arguments converted to a Bundle by the host.
 */
package app.navigation

import dorrera.ui.MemeImageSelectionFragment

internal class ShowGameSheet(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any>
) : () -> Unit {

    override fun invoke() {
        val bundle = host.toBundle(arguments)
        val fragment = MemeImageSelectionFragment().apply {
            this.arguments = bundle
        }
        fragment.show(host.activity.supportFragmentManager, MemeImageSelectionFragment::class.java.name)
    }
}
