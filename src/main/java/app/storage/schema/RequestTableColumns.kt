/*
 * Column names of the request table: row id, timestamp, request_id and payload.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object RequestTableColumns {

    val columns = arrayOf(
        BaseColumns._ID,
        "timestamp",
        "request_id",
        "payload"

    )
}
