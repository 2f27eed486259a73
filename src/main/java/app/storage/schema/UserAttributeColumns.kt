/*
 * Column names of the user attribute table: the row id, attribute name and value.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object UserAttributeColumns {

    val columns = arrayOf(BaseColumns._ID, "attribute_name", "attribute_value")
}
