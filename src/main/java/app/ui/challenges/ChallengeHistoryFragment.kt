package app.ui.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject
import app.ads.AnalyticsSink as AnalyticsService
import app.navigation.NavigationProviderImpl as NavigationGraphProvider

class ChallengeHistoryFragment  : ChallengeHistoryBaseFragment() {
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var navigationProvider: NavigationGraphProvider

    /**
     * These four are assigned in onCreate, so reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allChallenges: q10.v0_2<*>;
    lateinit var wonChallenges: q10.v0_2<*>;
    lateinit var tieChallenges: q10.v0_2<*>;
    lateinit var lostChallenges: q10.v0_2<*>;

    /**
     * Scoped to this fragment, while baseViewModel is shared with the hosting activity.
     */
    private val viewModel: ChallengeHistoryViewModel  by viewModels();
    private val baseViewModel: BaseViewModel  by activityViewModels();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty filter value builds the "all" list; the other three use the state names "won",
        // "tie" and "lost".
        allChallenges = viewModel.filterByState("");
        wonChallenges = viewModel.filterByState("won");
        tieChallenges = viewModel.filterByState("tie");
        lostChallenges = viewModel.filterByState("lost");
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The UI is pure Compose, wrapped in the app theme, with no XML layout.
        return ComposeView(requireContext()).apply {
            setContent  {
                AppTheme {
                    ChallengeHistoryContent2()
                }
            }
        }
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
