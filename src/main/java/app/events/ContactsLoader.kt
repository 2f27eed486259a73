package app.events

import android.content.Context
import android.provider.ContactsContract
import com.syvalix.timepass.api.models.Contact
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads sorted phone contacts from the device, keeping numbers longer than five characters.
 *
 * @param context Application or Activity context.
 * @return List of [Contact] items in their natural order.
 */
suspend fun loadContacts(context: Context): List<Contact> = suspendCoroutine { continuation ->
    val contacts = sortedSetOf<Contact>()
    // The query may return null; then the block below never runs and the continuation is never
    // resumed, so the caller stays suspended.
    val query = context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        projection,
        null,
        null,
        "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"
    )

    query?.use { cur ->
        val nameIdx = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        // A missing column gives index -1, which makes the getString calls below fail.
        val numIdx = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
        while (cur.moveToNext()) {
            val name = cur.getString(nameIdx)
            // Spaces and dashes are stripped before the length check, so "12-34 5" becomes "12345"
            // and is dropped.
            val number = cur.getString(numIdx).replace(" ", "").replace("-", "")
            if (number.length > 5) {
                // Entries go into a sorted set, so order and duplicate removal follow Contact's
                // ordering rather than the query's name sort.
                contacts.add(Contact(name, "", number))
            }
        }
        // Resuming inside use means the cursor is closed only after the list is copied out.
        continuation.resume(contacts.toList())
    }
}

/** Query projection for phone contacts. */
val projection = arrayOf(
    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
    ContactsContract.CommonDataKinds.Phone.NUMBER
)
