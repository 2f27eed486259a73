/*
 * Column names of the campaign table: the BaseColumns row id, campaign_id and ttl.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object CampaignTableColumns {

    val columns = arrayOf(
        BaseColumns._ID,
        "campaign_id",
        "ttl",
    )
}
