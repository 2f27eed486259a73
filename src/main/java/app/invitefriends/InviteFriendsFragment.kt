/*
 * Hosts the invite-friends screen. It builds a paged, searchable flow of profiles, a list of apps
 * that can share a text message, and a Compose view that draws the screen from this fragment.
 * friendsFlow is lateinit and set only in onCreate, so it may be read only after that. Row content
 * reaches the view model and the injected services through this fragment. On each resume the
 * contacts permission is checked again and passed to the view model.
 */
package app.invitefriends

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.ads.AnalyticsSink as AnalyticsService
import app.banner.AppShareData
import app.dialogs.FriendStateResults
import app.navigation.NavigationProviderImpl as NavigationProvider
import app.preferences.SharedPrefsService
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

class InviteFriendsFragment : InviteFriendsBaseFragment() {
    val viewModel by viewModels<InviteFriendsViewModel>()

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var navigationProvider: NavigationProvider
    val shareList: MutableStateFlow<List<AppShareData>> = MutableStateFlow(listOf())
    lateinit var friendsFlow: Flow<PagingData<UserProfile>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Friend status results delivered to this fragment are forwarded to the view model's
        // updateFriendStateOf.
        FriendStateResults.setFriendStateListener(this, viewModel::updateFriendStateOf)
        // Logged-out users get an empty flow, so no pager or paging source is created.
        friendsFlow = if (sharedPrefsService.isLoggedIn()) {
            // Pages of 10 are cached in the view model scope before filtering, so a new
            // searchQuery re-filters the cached data instead of reloading it. A profile stays if
            // its name or socialId contains the query, ignoring case. For example, query "an"
            // keeps "Ana", and an empty query keeps every profile.
            Pager(config = PagingConfig(pageSize = 10), pagingSourceFactory = { viewModel.createPagingSource() })
                .flow
                .cachedIn(viewModel.viewModelScope)
                .combine(viewModel.searchQuery) { pagingData, query ->
                    pagingData.filter { profile ->
                        profile.name.contains(query, ignoreCase = true) ||
                                profile.socialId.contains(query, ignoreCase = true)
                    }
                }
                .map { viewModel.mapUserProfiles(it) }
        } else {
            emptyFlow()
        }
        val context = requireActivity()
        val sharingIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                val shareMessage =
                    """
                         Guess what I found? I found a goldmine of unlimited free games!
                         https://play.google.com/store/apps/details?id=com.example.gameapp
                    """.trimIndent()
                putExtra(Intent.EXTRA_TEXT, shareMessage)
                type = "text/plain"
            }
        // Lists each activity that can handle a plain-text send. Each one becomes an AppShareData
        // holding its label, icon and package name, and the whole list is published at once
        // through shareList.
        val resInfo = context.packageManager.queryIntentActivities(sharingIntent, 0)
        val tmpList = arrayListOf<AppShareData>()
        resInfo.forEach {
            val name = it.loadLabel(context.packageManager).toString()
            val image = it.loadIcon(context.packageManager)
            tmpList.add(AppShareData(image, name, it.activityInfo.packageName))
        }
        shareList.value = tmpList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                ScaffoldContent(this@InviteFriendsFragment)
            }
        }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted while the screen was away is picked up
        // on return.
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
        val readContacts = permission == PackageManager.PERMISSION_GRANTED
        viewModel.setSharingEnabled(requireContext(), readContacts)
    }
    companion object {
        const val cardSpacing = 16f

    }

}
