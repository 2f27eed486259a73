/*
 * Returns a fixed log prefix naming the getAllCampaignIds repository call.
 */
package inapp.data

internal class AllCampaignIdsLog(val repository:LocalRepository):()->String{
    override fun invoke()="InApp_6.7.0_LocalRepositoryImpl getAllCampaignIds() : "
}
