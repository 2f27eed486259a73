/*
 * Hosts the challenge history screen as a Compose view inside a list fragment. onCreate builds
 * four paged flows of challenge results from the history view model, one for each state filter.
 * onCreateView then sets the themed Compose content. The flows are lateinit, so nothing may read
 * them before onCreate has run.
 */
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
import androidx.paging.PagingData
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.api.responses.challenges.ChallengeResult
import kotlinx.coroutines.flow.Flow
import app.ads.AnalyticsSink as AnalyticsService
import app.navigation.NavigationProviderImpl as NavigationGraphProvider

class ChallengeHistoryFragment  : ListHiltFragment() {
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var navigationProvider: NavigationGraphProvider

    lateinit var allChallenges: Flow<PagingData<ChallengeResult>>;
    lateinit var wonChallenges: Flow<PagingData<ChallengeResult>>;
    lateinit var tieChallenges: Flow<PagingData<ChallengeResult>>;
    lateinit var lostChallenges: Flow<PagingData<ChallengeResult>>;

    /**
     * viewModels() scopes this model to the fragment. activityViewModels() shares baseViewModel
     * with every fragment of the hosting activity.
     */
    private val viewModel: ChallengeHistoryViewModel  by viewModels();
    val baseViewModel: BaseViewModel  by activityViewModels();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These calls run once per fragment instance, so each flow is created a single time rather
        // than again on every recomposition.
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
        return ComposeView(requireContext()).apply {
            setContent  {
                TimepassDefaults.TimepassTheme {
                    ChallengeHistoryContent2()
                }
            }
        }
    }

    // challenges part: the history's view model, under the name its screens use.
    val challengeViewModel get() = viewModel

    companion object {
        const val INITIAL_TAB = 0
    }
}
