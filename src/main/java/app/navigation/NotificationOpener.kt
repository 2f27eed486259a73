/*
 * Shows the notification bottom sheet on the host activity under a fixed tag, with arguments built
 * from the extras by the host's toBundle.
 */
package app.navigation

import android.os.Bundle
import app.notification.NotificationBottomSheet

class NotificationOpener(
    private val host: NavigationProviderImpl,
    private val extras: HashMap<String, Any?>
) : () -> Unit {
    override fun invoke() {
        val provider: NavigationProviderImpl = host
        val bundle: Bundle? = provider.toBundle(extras)
        val bottomSheet: NotificationBottomSheet = NotificationBottomSheet()
        bottomSheet.setArguments(bundle)
        bottomSheet.show(provider.activity.supportFragmentManager, "NOTIFICATION_FRAGMENT")
    }
}
