/*
 * A cold Flow that passes through every PagingData emission from an upstream flow, after mapping
 * each profile with SelfContactFilter(viewModel). Each collect subscribes to the upstream again
 * and wraps the downstream collector in a private collector that does the mapping.
 */
package app.invitefriends

import androidx.paging.PagingData
import androidx.paging.map
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserProfilePagerFlow(
    private val upstream: Flow<PagingData<UserProfile>>,
    private val viewModel: InviteFriendsViewModel
) : Flow<PagingData<UserProfile>> {

    override suspend fun collect(collector: FlowCollector<PagingData<UserProfile>>) {
        // Collection stays suspended for as long as the upstream keeps emitting.
        upstream.collect(UserProfileCollector(collector, viewModel))
    }

    private class UserProfileCollector(
        private val collector: FlowCollector<PagingData<UserProfile>>,
        private val viewModel: InviteFriendsViewModel
    ) : FlowCollector<PagingData<UserProfile>> {

        override suspend fun emit(value: PagingData<UserProfile>) {
            // PagingData.map is lazy, so each item is transformed only when its page is loaded.
            // The mapped PagingData is emitted to the downstream collector.
            val mappedData = value.map(SelfContactFilter(viewModel))
            collector.emit(mappedData)
        }
    }
}
