/*
 * Bundles an in-app campaign's data and account meta with a self handled campaign, which carries a
 * payload string and a dismiss interval.
 */
package app.inapp

import app.account.AccountMeta
import app.facelog.CampaignData

/**
 * In-app campaign data along with the self handled campaign
 *
 */
internal class SelfHandledCampaignData(
    campaignData: CampaignData,
    accountMeta: AccountMeta,
    val selfHandledCampaign: SelfHandledCampaign,
) : InAppBaseData(campaignData, accountMeta) {

    override fun toString() =
        "SelfHandledCampaignData(campaignData=$campaignData,accountMeta=$accountMeta, " +
            "selfHandledCampaign=$selfHandledCampaign"
}
