/*
 * Shows a game's leaderboard in a full-screen Compose view with a translucent, title-less theme.
 * onCreate reads the game id, name and deep link from the fragment arguments, and the leaderboard
 * view model is built from that id, so onCreate must run before the view model is first read.
 * onCreateView wraps LeaderboardScreen in the app theme and a full-size background surface.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.navigation.NavigationProviderImpl
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GameDialogFragment : HiltFragment() {

    @Inject lateinit var gameRepository: TimepassApiService
    @Inject lateinit var adLoader: NavigationProviderImpl
    @Inject lateinit var favoritesStore: AnalyticsSink

    /**
     * Scoped to the host activity, so this instance is shared with the activity's other fragments.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    lateinit var gameId: String
    lateinit var gameName: String
    lateinit var deepLink: String
    @Inject
    lateinit var assistedFactory: LeaderboardViewModel.Factory

    /**
     * Built lazily on first access; reading it before onCreate sets gameId throws an uninitialized
     * lateinit error.
     */
    val viewModel by viewModels<LeaderboardViewModel> {
        LeaderboardViewModelFactory(assistedFactory, gameId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(INITIAL_STATE, android.R.style.Theme_Translucent_NoTitleBar)
        // Each argument is required: a missing key makes !! throw. The deep link key contains a
        // space.
        gameId = arguments?.getString("gameId")!!
        gameName = arguments?.getString("gameName")!!
        deepLink = arguments?.getString("Deep Link")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppTheme.colors.background
                    ) {
                        // The screen reads the fragment's view models and this view's orientation.
                        LeaderboardScreen(this@GameDialogFragment, this@apply).Content()
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
