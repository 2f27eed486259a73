/*
 * Column names of the settings table, with the BaseColumns row id listed first.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object SettingsTableColumns {
    val columns =
        arrayOf(BaseColumns._ID, "name", "value", "last_tracked_time", "datatype")
}
