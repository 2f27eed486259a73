/*
 * Object that works as a plain (Contact) -> String function and returns each contact's fullNumber.
 */
package app.invitefriends

import com.syvalix.timepass.api.models.Contact

object ContactKeySelector : (Contact) -> String {
    override fun invoke(contact: Contact): String {
        return contact.fullNumber
    }

}
