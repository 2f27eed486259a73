/*
 * Sends the stored contacts through updateContacts, with a Bearer header built from token and a
 * JSON content type.
 */
package repository

import com.syvalix.timepass.api.models.ContactsData

class ContactsSyncer(
    private val repository: TimepassRepository,
    private val token: String,
    private val contacts: ContactsData
) {
    suspend fun fetch() = repository.api.updateContacts(
          authorization = "Bearer $token",
          contentType = "application/json",
          contacts = contacts
        )
}
