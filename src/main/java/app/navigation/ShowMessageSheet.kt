/*
 * Shows the message sheet. The text goes in under Message only when it is non-null; otherwise the
 * sheet gets no arguments at all.
 */
package app.navigation

import androidx.core.os.bundleOf
import message.MessageSheet

internal class ShowMessageSheet(
    private val host: NavigationProviderImpl,
    private val message: String?
) : () -> Unit {

    override fun invoke() {
        val messageSheet = MessageSheet()

        message?.let {
            messageSheet.arguments = bundleOf("Message" to it)
        }

        messageSheet.show(host.activity.supportFragmentManager, "")
    }
}
