/*
 * Maps in-app campaign and stats records to and from SQLite rows: the ToContentValues methods
 * build values for writes, and the cursor methods rebuild entities by reading columns at fixed
 * positions. Campaign state is stored as one JSON string with show_count, last_show_time and
 * is_clicked, written by campaignToContentValues and stateToContentValues and read back by
 * cursorToState.
 */
package inapp.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.config2.CampaignState
import inapp.model.CampaignEntity
import inapp.model.StatsEntity
import org.json.JSONObject
import sdk.SdkInstance
import storage.local.StorageUtils
import java.util.ArrayList
import java.util.LinkedHashSet

internal class CampaignDataMapper(
    private val context: Context, private val sdkInstance: SdkInstance,
) {

    fun campaignToContentValues(entity: CampaignEntity): ContentValues = ContentValues().apply {
        with(entity) {
            // An id of -1 means the entity has no row id yet, so _id is left out of the values.
            if (id != -1L) put("_id", id)
            put("campaign_id", campaignId)
            put("type", type)
            put("status", status)
            put(
                "state", JSONObject()
                    .put("show_count", state.showCount)
                    .put("last_show_time", state.lastShowTime)
                    .put("is_clicked", state.isClicked)
                    .toString()
            )
            put("priority", priority)
            put("last_updated_time", lastUpdatedTime)
            put("template_type", templateType)
            put("deletion_time", deletionTime)
            put("last_received_time", lastReceivedTime)
            StorageUtils.saveEncryptedData(context, sdkInstance, campaignMeta)
            put("campaign_meta", campaignMeta)
        }
    }

    /**
     * A null or empty cursor gives an empty list; otherwise every row from the first onward is
     * mapped in cursor order.
     */
    fun cursorToCampaigns(cursor: Cursor?): List<CampaignEntity> {
        if (cursor != null && cursor.moveToFirst()) {
            val campaigns = ArrayList<CampaignEntity>()
            do {
                campaigns.add(cursorToCampaign(cursor))
            } while (cursor.moveToNext())
            return campaigns
        }
        return emptyList()
    }

    /**
     * Columns are read by index, so the query must return _id, campaign_id, type, status, state,
     * priority, last_updated_time, template_type, deletion_time, last_received_time and
     * campaign_meta in exactly that order; a null template_type becomes an empty string, and a
     * state that is not valid JSON throws JSONException.
     */
    fun cursorToCampaign(cursor: Cursor): CampaignEntity = with(cursor) {
        CampaignEntity(
            id = getLong(0),
            campaignId = getString(1),
            type = getString(2),
            status = getString(3),
            templateType = getString(7)
                ?: "",
            state = cursorToState(
                JSONObject(getString(4))

            ),
            priority = getLong(5),
            lastUpdatedTime = getLong(6),
            deletionTime = getLong(8),
            lastReceivedTime = getLong(9),
            campaignMeta = getString(10).also {
                StorageUtils.clearTargetData(context, sdkInstance, it)
            }
        )
    }

    /**
     * Missing keys fall back to defaults, so {"show_count":2} gives showCount 2, lastShowTime 0
     * and isClicked false.
     */
    private fun cursorToState(payload: JSONObject): CampaignState = payload.run {
        CampaignState(
            showCount = optLong("show_count", 0),
            lastShowTime = optLong("last_show_time", 0),
            isClicked = optBoolean("is_clicked", false)
        )
    }

    /**
     * Expects the columns _id, timestamp, request_id and payload in that order; a payload that is
     * not valid JSON throws JSONException.
     */
    fun cursorToStats(cursor: Cursor): StatsEntity = cursor.run {
        getLong(0).let { rowId ->
            StatsEntity(
                id = rowId,
                timestamp = getLong(1),
                requestId = getString(2),
                statsJson = JSONObject(
                    getString(3).also {
                        StorageUtils.clearTargetData(context, sdkInstance, it)
                    }
                )
            )
        }
    }

    fun statsToContentValues(stats: StatsEntity): ContentValues = ContentValues().apply {
        with(stats) {
            if (id != -1L) put("_id", id)
            put("timestamp", timestamp)
            put("request_id", requestId)
            val payload = statsJson.toString()
            StorageUtils.saveEncryptedData(context, sdkInstance, payload)
            put("payload", payload)
        }
    }

    companion object {
        /**
         * Collects column 0 of each row; the LinkedHashSet keeps first-seen order and drops
         * repeats, so rows a, b, a give {a, b}, and a null or empty cursor gives an empty set.
         */
        fun cursorToIdSet(cursor: Cursor?): LinkedHashSet<String> {
            val ids = LinkedHashSet<String>()
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
            return ids
        }

        /**
         * Holds only the state column, so an update built from it changes no other column; the
         * JSON layout matches campaignToContentValues so cursorToState can read it back.
         */
        fun stateToContentValues(state: CampaignState) = ContentValues().apply {
            put(
                "state", JSONObject()
                    .put("show_count", state.showCount)
                    .put("last_show_time", state.lastShowTime)
                    .put("is_clicked", state.isClicked)
                    .toString()
            )
        }
    }
}
