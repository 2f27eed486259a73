/*
 * Returns a fixed log prefix naming the updateStateForCampaign repository call.
 */
package inapp.data

internal class UpdateStateForCampaignLog(val repository:LocalRepository):()->String{
    override fun invoke()="InApp_6.7.0_LocalRepositoryImpl updateStateForCampaign() : "
}
