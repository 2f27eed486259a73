/*
 * Copies each non-null rank from the data store into rankFlow, dropping nulls, and suspends until
 * the source completes.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

public suspend fun ProfileViewModel.listenToRankStore() {
    val rank = this.rankFlow
    val data = this.dataStore.rank
    rank.emitAll(data.filterNotNull())
}
