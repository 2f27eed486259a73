package app.payments

import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import kotlin.jvm.internal.Lambda

internal class OpenGameAction(private val route: DeepLinkDestination, private val activity: MainActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless the route is a DorreRa (meme) destination, so only meme
        // routes belong here.
        activity.baseViewModel.updateDorreRaHistory((route as DeepLinkDestination.DorreRa).id)
    }
}
