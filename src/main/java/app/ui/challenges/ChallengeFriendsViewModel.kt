/*
 * Holds the state of the challenge-friends screen: the active challenges read from the repository,
 * a loading flag, and a paged list of games that support challenges. getActiveChallenges only asks
 * the repository to fetch, and activeChallenges picks up the result through the repository's two
 * observed flows. refresh wraps that fetch in the loading flag. skipInitialLoad decides whether
 * construction and refresh fetch at all.
 */
package app.ui.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ads.TimepassApiService
import app.preferences.SharedPrefsService
import app.ui.compose.UiState
import challenges.paging.ChallengeSupportedGamesPagingSource
import svg.coroutines.SvgRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChallengeFriendsViewModel @AssistedInject constructor(
  @Assisted val skipInitialLoad: Boolean,
  val api: TimepassApiService,
  val repository: SvgRepository,
  val sharedPrefsService: SharedPrefsService
): ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(skipInitialLoad: Boolean): ChallengeFriendsViewModel
    }

    /**
     * Written by RefreshChallengesJob around a reload; loadingState exposes it read-only.
     */
    val isLoading = MutableStateFlow(false)
    val loadingState = isLoading.asStateFlow()

    // At most six active challenges, paired with the avatars once both have loaded.
    val activeChallenges = repository.observeChallenges().combine(repository.observeActiveChallengesCount()) { challenges, avatars ->
        if (challenges is UiState.SuccessState && avatars is UiState.SuccessState) {
            UiState.SuccessState(Pair(challenges.data.take(6), avatars.data))
        } else {
            // Any state other than success on either side, such as an error, shows up here as
            // loading.
            UiState.LoadingState()
        }
    }.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        UiState.LoadingState()
    )

    /**
     * Initializers run in order, so the eagerly started activeChallenges flow is already
     * collecting when this fetch launches.
     */
    init {
        if (!skipInitialLoad) {
            getActiveChallenges()
        }
    }

    fun getActiveChallenges(): Job {
        return viewModelScope.launch {
            repository.getTopActiveChallenges()
        }
    }

    /**
     * The factory builds a new paging source for each load or invalidation and reads the language
     * each time. cachedIn keeps loaded pages for as long as the view model lives.
     */
    val friendChallenges =  Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { ChallengeSupportedGamesPagingSource(api, sharedPrefsService.getLanguage())},
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    // challenges part: pull-to-refresh of the active challenges.

    /** Reloads the active challenges, with loadingState true until they are in. */
    fun refresh() {
        viewModelScope.launch { RefreshChallengesJob(this@ChallengeFriendsViewModel).run() }
    }
}
