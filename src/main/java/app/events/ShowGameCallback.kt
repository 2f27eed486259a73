/*
 * When invoked, passes the game's uuid to the loader together with a PurchaseCheckCallback, which
 * either records ALREADY_BOUGHT and opens the container or opens the game.
 */
package app.events

import app.navigation.NavigationProviderImpl
import com.syvalix.timepass.api.models.Game
import kotlin.jvm.internal.Ref

internal class ShowGameCallback(
    private val loader: MemeSheetState,
    private val game: Game,
    private val resultHolder: Ref.ObjectRef<String>,
    private val navigator: NavigationProviderImpl,
    private val params: java.util.HashMap<String, Any>
) : () -> Unit {

    override fun invoke() {
        // Throws NullPointerException when the game has no uuid, before the loader is called.
        val uuid = game.uuid!!
        loader.invoke(
            uuid,
            PurchaseCheckCallback(
                resultHolder,
                navigator,
                params
            )
        )
    }
}
