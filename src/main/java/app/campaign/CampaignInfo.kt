/*
 * Plain holder for a campaign's id, optional label, timestamp and duration in milliseconds.
 */
package app.campaign

class CampaignInfo(val campaignId: String, val label: String?, val timestamp: Long, val durationMillis: Long)
