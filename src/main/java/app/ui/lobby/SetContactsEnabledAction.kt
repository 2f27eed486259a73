/*
 * Forwards a contacts on/off choice, together with the caller's context, to the host sheet's
 * contactsManager.
 */
package app.ui.lobby

import android.content.Context

class SetContactsEnabledAction(private val host: FriendsInviteSheet) : (Boolean, Context) -> Unit {
    override fun invoke(enabled: Boolean, context: Context) {
        host.contactsManager().setContactsEnabled(context, enabled)
    }
}
