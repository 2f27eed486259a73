/*
 * Column names of the batch table: the BaseColumns row id, then batch_data.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object BatchTableColumns {

    val columns = arrayOf(
        BaseColumns._ID,
        "batch_data"
    )
}
