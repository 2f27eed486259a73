/*
 * Fills a LazyListScope with the home feed according to feedState. On success, each HomeFeedItem
 * in state.data adds the section its slug names, in list order. While loading, only a loader item
 * is added. On error, a fixed set of sections is added. The game categories come from the
 * LazyPagingItems in three parts: a refresh-state row, then the category rows once refresh is
 * NotLoading, then an append-state row.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse
import com.syvalix.timepass.app.data.home.HomeFeedItem
import app.ui.compose.UiState
import app.dialogs.MenuTabProvider
import app.gamelist.renderLoadState
import kotlinx.coroutines.flow.Flow

class HomeFeedLazyListBuilder(
    val feedState: UiState<List<HomeFeedItem>>,
    val viewModel: LazyPagingItems<Result>,
    val modifier: Modifier,
    val fragment: HomeFragment,
    val liveTournamentsVisible: State<Boolean>,
    val tournamentsState: State<UiState<TournamentsResponse>>,
    val subscriptionVisible: State<Boolean>,
    val gamesState: State<List<Game>>,
    val continuePlayingFlow: (String) -> Flow<String>,
    val downloadCount: State<Int>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyList: LazyListScope) {
        // Any UiState other than these three adds no items.
        when (val state = feedState) {
            is UiState.SuccessState -> {
                for (item in state.data) {
                    // Slugs not listed below add nothing. A slug repeated in state.data would add
                    // a second item with the same key, which Compose lazy lists reject.
                    when (item.slug) {
                        "offline-games" -> {
                            // The key differs from the slug but equals the one used in the error
                            // branch, so the banner keeps its identity when feedState switches
                            // between success and error.
                            lazyList.item(key = "download-manager-banner") { GamesCountSection(downloadCount, fragment)(this) }
                        }

                        "go-ad-free" -> {
                            // The go-ad-free slug shows SubscriptionPlanBannerItem, not
                            // GoAdFreeBannerItem, and subscriptionVisible being true hides it.
                            lazyList.item(key = "subscription-plan-banner") { SubscriptionPlanBannerItem(subscriptionVisible, fragment)(this) }
                        }

                        "continue-playing" -> {
                            lazyList.item(key = "continue-playing") { ItemsListSection(gamesState, modifier, fragment, continuePlayingFlow)(this) }
                        }

                        "game-categories" -> {
                            // The refresh row gets LoadStateLazyListBuilder as its loading
                            // content, which adds shimmer rows, and RefreshFunction on the paging
                            // items as its retry action.
                            lazyList.renderLoadState(
                                Modifier.fillMaxWidth().wrapContentWidth(),
                                viewModel.loadState.refresh,
                                loadingUi = LoadStateLazyListBuilder(modifier),
                                onRetry = RefreshFunction(viewModel),
                            )

                            // Category rows exist only while refresh is NotLoading, so during a
                            // refresh or after a refresh error only the refresh row shows. Each
                            // row's key comes from CategoryKeyMapper through itemKey.
                            if (viewModel.loadState.refresh is LoadState.NotLoading) {
                                lazyList.items(count = viewModel.itemCount, key = viewModel.itemKey(CategoryKeyMapper)) { index -> CategoryPagingItemsBuilder(viewModel, modifier, continuePlayingFlow, fragment)(this, index) }
                            }

                            // The append row passes no loadingUi, so renderLoadState's default
                            // applies, and it retries through GameActionReferenceOne.
                            lazyList.renderLoadState(
                                Modifier.fillMaxWidth().wrapContentWidth(),
                                viewModel.loadState.append,
                                onRetry = GameActionReferenceOne(viewModel),
                            )
                        }

                        "meme-games" -> {
                            // isMemeTabEnabled is checked on every invoke, so the banner appears
                            // or disappears with that setting whenever the list content is
                            // rebuilt.
                            if (MenuTabProvider.isMemeTabEnabled()) {
                                lazyList.item(key = "meme-games") { MemeBannerItem(modifier, fragment)(this) }
                            }
                        }

                        "challenges" -> {
                            lazyList.item(key = "challenges") { ChallengesBannerItemBuilder(modifier, fragment)(this) }
                        }

                        "features" -> {
                            lazyList.item(key = "feature-widgets") { WidgetsSection(modifier, fragment)(this) }
                        }

                        "suggested-games" -> {
                            // GameFeedSection adds its own entries straight to the scope rather
                            // than being wrapped in a single keyed item.
                            GameFeedSection(fragment)(lazyList)
                        }

                        "live-tournaments" -> {
                            lazyList.item(key = "live-tournaments") { HomeContentItem(liveTournamentsVisible, modifier, tournamentsState, fragment)(this) }
                        }
                    }
                }
            }

            is UiState.LoadingState -> {
                // While loading, this single loader item is the whole list.
                lazyList.item(key = "home-feed-loader") { ComposeListItemContent(modifier)(this) }
            }

            is UiState.ErrorState -> {
                // On error the sections come in a fixed order that ignores slugs and reuses the
                // success keys. They end with the paged categories, built exactly as for
                // game-categories except that the append retry uses GameActionReferenceTwo.
                lazyList.item(key = "feature-widgets") { WidgetsSection(modifier, fragment)(this) }

                lazyList.item(key = "live-tournaments") { HomeContentItem(liveTournamentsVisible, modifier, tournamentsState, fragment)(this) }

                if (MenuTabProvider.isMemeTabEnabled()) {
                    lazyList.item(key = "meme-games") { MemeBannerItem(modifier, fragment)(this) }
                }

                lazyList.item(key = "challenges") { ChallengesBannerItemBuilder(modifier, fragment)(this) }

                GameFeedSection(fragment)(lazyList)

                lazyList.item(key = "continue-playing") { ItemsListSection(gamesState, modifier, fragment, continuePlayingFlow)(this) }

                lazyList.item(key = "subscription-plan-banner") { SubscriptionPlanBannerItem(subscriptionVisible, fragment)(this) }

                lazyList.item(key = "download-manager-banner") { GamesCountSection(downloadCount, fragment)(this) }

                lazyList.renderLoadState(
                    Modifier.fillMaxWidth().wrapContentWidth(),
                    viewModel.loadState.refresh,
                    loadingUi = LoadStateLazyListBuilder(modifier),
                    onRetry = RefreshFunction(viewModel),
                )

                if (viewModel.loadState.refresh is LoadState.NotLoading) {
                    lazyList.items(count = viewModel.itemCount, key = viewModel.itemKey(CategoryKeyMapper)) { index -> CategoryPagingItemsBuilder(viewModel, modifier, continuePlayingFlow, fragment)(this, index) }
                }

                lazyList.renderLoadState(
                    Modifier.fillMaxWidth().wrapContentWidth(),
                    viewModel.loadState.append,
                    onRetry = GameActionReferenceTwo(viewModel),
                )
            }
        }
    }

}
