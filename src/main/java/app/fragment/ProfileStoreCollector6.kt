/*
 * Copies each non-null country from the data store into countryFlow, dropping nulls, and suspends
 * until the source completes.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

public suspend fun ProfileViewModel.listenToCountryStore() {
    val country = this.countryFlow
    val data = this.dataStore.country
    country.emitAll(data.filterNotNull())
}
