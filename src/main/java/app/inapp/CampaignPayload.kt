package app.inapp

import app.util.ByteTables
import org.json.JSONException
import org.json.JSONObject

internal class CampaignPayload (
    /**
     * Key value pair data
     */
    val payloadMap: Map<String, Any?>,
    /**
     * The raw payload json
     */
    val payload: JSONObject,
    /**
     * The Campaign ID for the payload
     */
    val campaignId: String,
) {
    /**
     * Compares the campaign id and the key value pair data to determine equality
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Comparing javaClass rather than using is keeps equality symmetric with any subclass.
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val that = o as CampaignPayload
        // Equality uses campaignId and payloadMap only, ignoring the raw JSONObject, which has no
        // value-based equals.
        return if (campaignId != that.campaignId) {
            false
        } else payloadMap == that.payloadMap
    }

    override fun toString() = payload.toString()

    companion object {
        @Throws(JSONException::class)
        fun fromPayload(payload: JSONObject): CampaignPayload {
            // Throws JSONException when "cid" is absent or not a string, so a payload without a
            // campaign id never becomes a CampaignPayload.
            val campaignId = payload.getString("cid")
            return CampaignPayload(ByteTables.jsonToMap(payload), payload, campaignId)
        }
    }
}
