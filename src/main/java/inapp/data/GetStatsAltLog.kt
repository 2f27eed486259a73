/*
 * Returns a fixed log prefix naming the repository's getStats call.
 */
package inapp.data

internal class GetStatsAltLog(val repository:LocalRepository):()->String{
    override fun invoke()="InApp_6.7.0_LocalRepositoryImpl getStats() : "
}
