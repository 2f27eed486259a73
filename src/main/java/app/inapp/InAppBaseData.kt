package app.inapp

import app.account.AccountMeta
import app.facelog.CampaignData
import app.logging.Logger2

/**
 * Campaign data of an in-app campaign together with the account meta.
 */
internal open class InAppBaseData : Logger2 {

    constructor(campaignData: CampaignData, accountMeta: AccountMeta) : super(accountMeta) {
        this.campaignData = campaignData
    }

    /**
     * Copy constructor sharing the same campaign data and account meta, used by subclasses that
     * add context to existing data.
     */
    constructor(other: InAppBaseData) : super(other.accountMeta) {
        this.campaignData = other.campaignData
    }

    /** Data payload of the in-app campaign. */
    val campaignData: CampaignData

    override fun toString() = "InAppBaseData(campaignData='$campaignData', accountMeta=$accountMeta)"
}
