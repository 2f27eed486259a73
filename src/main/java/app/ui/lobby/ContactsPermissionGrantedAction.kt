/*
 * When invoked, casts its bound receiver to FriendsInviteSheet and sends a
 * contacts-permission-given event through that sheet's analytics service with an empty attribute
 * map.
 */
package app.ui.lobby

import java.util.HashMap
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the sheet's contacts-permission callback
class ContactsPermissionGrantedAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        // Throws if the reference was bound to anything other than a FriendsInviteSheet.
        val host = this.receiver as FriendsInviteSheet
        val atts = HashMap<String, Any?>()
        host.analyticsService().trackEvent("Contacts Permission Given", "contacts_permission_given", atts, true, true, true, true, true)
    }
}
