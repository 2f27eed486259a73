package app.inapp

/**
 * Payload of a self handled campaign along with its dismiss interval
 *
 */
internal data class SelfHandledCampaign(val payload: String, val dismissInterval: Long)
