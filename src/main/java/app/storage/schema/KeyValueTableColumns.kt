/*
 * Column names of the key-value table: row id, key, value and timestamp.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object KeyValueTableColumns {

    val columns = arrayOf(
        BaseColumns._ID,
        "key",
        "value",
        "timestamp"
    )
}
