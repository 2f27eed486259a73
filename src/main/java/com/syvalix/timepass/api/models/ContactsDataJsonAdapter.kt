/*
 * Converts ContactsData to and from a JSON object holding one required contacts array. The list
 * adapter comes from Moshi for List<Contact>, so each element is handled by whatever adapter Moshi
 * resolves for Contact.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactsData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("contacts")
    /**
     * Types.newParameterizedType keeps the element type Contact, which a plain List class token
     * would lose.
     */
    private val contactsAdapter: JsonAdapter<List<Contact>> = moshi.adapter(Types.newParameterizedType(List::class.java, Contact::class.java), emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): ContactsData? {
        reader.beginObject()
        var contacts: List<Contact>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A contacts value of JSON null throws here, and a missing key throws after the
                // object is closed, so a returned ContactsData never holds a null list.
                0 -> contacts = contactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contacts", "contacts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactsData(contacts ?: throw Util.missingProperty("contacts", "contacts", reader))
    }

    override fun toJson(writer: JsonWriter, value: ContactsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        contactsAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContactsData)"
    }
}
