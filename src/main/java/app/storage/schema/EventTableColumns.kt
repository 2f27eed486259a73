/*
 * Column names of the event table: the BaseColumns row id, gtime and details.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object EventTableColumns {

    val columns = arrayOf(
        BaseColumns._ID,
        "gtime",
        "details"
    )
}
