/*
 * Column names of the campaign payload table: row id, campaign id, payload and expiry time.
 */
package app.storage.schema

import android.provider.BaseColumns

internal object CampaignPayloadTableColumns {

    val columns = arrayOf(
        BaseColumns._ID,
        "campaign_id",
        "campaign_payload",
        "expiry_time"

    )
}
