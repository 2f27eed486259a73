/*
 * Holds what the screen needs: the injected navigation and analytics, and the view model. It hands
 * itself to FriendRequestsRoot, which builds the Compose UI. Helpers such as UserCardClickHandler
 * and RequestCountEffectFactory take the fragment and reach these members through it, so both
 * lateinit fields must be injected before the first tap or event, or reading them throws.
 */
package app.di.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel
import kotlinx.coroutines.flow.Flow

/**
 * All the friend requests the signed-in user has received, grouped by day, each with accept and
 * reject; opened from the Friends tab's requests header (ShowFriendRequestsFragment).
 */
class FriendRequestsFragment : HiltFragment() {
    lateinit var navigationProvider: NavigationProviderImpl

    lateinit var analytics: AnalyticsSink

    /**
     * Scoped to this fragment, so it survives configuration changes and is created on its first
     * read.
     */
    val requestsViewModel: FriendRequestsViewModel by viewModels()

    /** The paged requests with their date separators, as the list shows them. */
    val pagingDataFlow: Flow<PagingData<ListItem<FriendRequestData>>>
        get() = requestsViewModel.pagingData

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Each new view reaches the same view model through the fragment, so a recreated view
            // shows the same requests.
            setContent { FriendRequestsRoot(this@FriendRequestsFragment) }
        }
}
