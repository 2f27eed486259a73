/*
 * Hosts the notifications screen as a dialog fragment whose UI is drawn by Compose. On creation it
 * registers a friend-state listener that forwards each result to the fragment-scoped view model.
 * Its view is a ComposeView that builds NotificationsPanelContent from this fragment and that
 * view, then invokes it. The lateinit services must be set before any code that uses them runs.
 */
package app.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.dialogs.FriendStateResults.setFriendStateListener
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel
import com.syvalix.timepass.app.utils.BaseViewModel

class NotificationsFragment : HiltDialogFragment() {

    lateinit var navigationProvider: NavigationProviderImpl

    lateinit var analyticsService: AnalyticsSink

    lateinit var appConfig: SharedPrefsService

    /**
     * This view model is scoped to this fragment.
     */
    val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * This one is shared with the host activity.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, before the view exists, so results arriving
        // during setup still reach the view model.
        setFriendStateListener(this, notificationViewModel::updateFriendStateOf)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            NotificationsPanelContent(this@NotificationsFragment, this)()
        }
    }

    lateinit var settingsStore: TimepassApiService

    companion object
}
