package app.home

import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.e_2
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse
import com.syvalix.timepass.app.data.home.HomeFeedItem
import f1.h0_2
import app.ui.compose.UiState
import app.dialogs.MenuTabProvider
import app.gamelist.loadStateItem
import kotlin.jvm.internal.Lambda
import x1.i1_2
import x1.m3_2

/**
 * Builds the home lazy list from the feed state. On success the order follows the server's feed
 * items. On error a fixed order of sections is used instead.
 */
class HomeFeedLazyListBuilder(
    val feedState: UiState<List<HomeFeedItem>>,
    val viewModel: x8.c_2<Result>,
    val modifier: e_2,
    val fragment: HomeFragment,
    val liveTournamentsVisible: m3_2<Boolean>,
    tournamentsState: i1_2<UiState<TournamentsResponse>>,
    val subscriptionVisible: m3_2<Boolean>,
    gamesState: i1_2<List<Game>>,
    val continuePlayingFlow: bz.f_2<q10.g_2<String>>,
    downloadCount: i1_2<Int>
) : Lambda<Unit>(1), Function1<h0_2, Unit> {

    val tournamentsState: m3_2<UiState<TournamentsResponse>> = tournamentsState
    val gamesState: m3_2<List<Game>> = gamesState
    val downloadCount: m3_2<Int> = downloadCount

    override fun invoke(lazyList: h0_2) {
        // Loading emits only a loader item; the other sections appear once the feed succeeds or
        // fails.
        when (val state = feedState) {
            is UiState.SuccessState -> {
                // The feed's order decides the row order, and a slug with no matching case is
                // skipped.
                for (item in state.data) {
                    // A slug that repeats would add a second item with the same key; lazy lists
                    // expect keys to be unique.
                    when (item.slug) {
                        "offline-games" -> {
                            // Each item's key string stays stable across recompositions, so list
                            // state follows the item rather than its position.
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "download-manager-banner",
                                f2.a_2(
                                    1509623837,
                                    AnimatedStreakItemLambda(
                                        downloadCount,
                                        fragment
                                    ),
                                    true
                                ),
                                2
                            )
                        }

                        "go-ad-free" -> {
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "subscription-plan-banner",
                                f2.a_2(
                                    -1984518751,
                                    GoAdFreeBannerItem(
                                        subscriptionVisible,
                                        fragment
                                    ),
                                    true
                                ),
                                2
                            )
                        }

                        "continue-playing" -> {
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "continue-playing",
                                f2.a_2(
                                    636088190,
                                    ItemsListSection(
                                        gamesState,
                                        modifier,
                                        fragment,
                                        continuePlayingFlow
                                    ),
                                    true
                                ),
                                2
                            )
                        }

                        "game-categories" -> {
                            // This first load-state row reflects the refresh state, showing
                            // shimmer while loading and refresh on error.
                            loadStateItem(
                                lazyList,
                                g_2.t(
                                    g_2.e(e_2.a_2.b, 1.0F),
                                    null,
                                    3
                                ),
                                viewModel.e().a,
                                LoadStateLazyListBuilder(
                                    modifier
                                ),
                                RefreshFunction(
                                    0,
                                    viewModel,
                                    x8.c_2::class.java,
                                    "refresh",
                                    "refresh()V",
                                    0
                                ),
                                null,
                                36
                            )

                            // Category rows are added only once the refresh state has loaded;
                            // until then the shimmer row stands in their place.
                            if (viewModel.e().a is w8.j0_2.c_2) {
                                com.ironsource.adapters.ironsource.a_2.f(
                                    lazyList,
                                    viewModel.d(),
                                    x8.b_2(
                                        viewModel,
                                        CategoryKeyMapper
                                    ),
                                    null,
                                    f2.a_2(
                                        -1152343008,
                                        CategoryPagingItemsBuilder(
                                            viewModel,
                                            modifier,
                                            continuePlayingFlow,
                                            fragment
                                        ),
                                        true
                                    ),
                                    4
                                )
                            }

                            // The trailing row tracks the append state and retries the page that
                            // failed to load.
                            loadStateItem(
                                lazyList,
                                g_2.t(
                                    g_2.e(e_2.a_2.b, 1.0F),
                                    null,
                                    3
                                ),
                                viewModel.e().c,
                                null,
                                GameActionReferenceOne(
                                    0,
                                    viewModel,
                                    x8.c_2::class.java,
                                    "retry",
                                    "retry()V",
                                    0
                                ),
                                null,
                                44
                            )
                        }

                        "meme-games" -> {
                            // Meme content is shown only when that tab is enabled, whether the
                            // feed lists it or not.
                            if (MenuTabProvider.isMemeTabEnabled()) {
                                com.ironsource.adapters.ironsource.a_2.e(
                                    lazyList,
                                    "meme-games",
                                    f2.a_2(
                                        1409696630,
                                        ComposeMemeBannerItem(
                                            modifier,
                                            fragment
                                        ),
                                        true
                                    ),
                                    2
                                )
                            }
                        }

                        "challenges" -> {
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "challenges",
                                f2.a_2(
                                    -237447457,
                                    ChallengesBannerItemBuilder(
                                        modifier,
                                        fragment
                                    ),
                                    true
                                ),
                                2
                            )
                        }

                        "features" -> {
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "feature-widgets",
                                f2.a_2(
                                    -1880810087,
                                    HomeWidgetsContent(
                                        modifier,
                                        fragment
                                    ),
                                    true
                                ),
                                2
                            )
                        }

                        "suggested-games" -> {
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "suggested-game-reels",
                                f2.a_2(
                                    -1110983104,
                                    CategoryListItemsBuilder(
                                        fragment
                                    ),
                                    true
                                ),
                                2
                            )
                        }

                        "live-tournaments" -> {
                            // The tournaments section gets the visibility state and the response
                            // state, and decides inside whether to render.
                            com.ironsource.adapters.ironsource.a_2.e(
                                lazyList,
                                "live-tournaments",
                                f2.a_2(
                                    1436912898,
                                    ItemVisibilityLambda(
                                        liveTournamentsVisible,
                                        modifier,
                                        tournamentsState,
                                        fragment
                                    ),
                                    true
                                ),
                                2
                            )
                        }
                    }
                }
            }

            is UiState.LoadingState -> {
                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "home-feed-loader",
                    f2.a_2(
                        -532459675,
                        ComposeListItemContent(
                            modifier
                        ),
                        true
                    ),
                    2
                )
            }

            is UiState.ErrorState -> {
                // With no feed to order by, the error branch lists every section in a fixed order,
                // starting with widgets.
                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "feature-widgets",
                    f2.a_2(
                        -966152474,
                        WidgetsSection(
                            modifier,
                            fragment
                        ),
                        true
                    ),
                    2
                )

                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "live-tournaments",
                    f2.a_2(
                        -526725873,
                        HomeContentItem(
                            liveTournamentsVisible,
                            modifier,
                            tournamentsState,
                            fragment
                        ),
                        true
                    ),
                    2
                )

                // Here too the meme tab flag decides, as in the success branch.
                if (MenuTabProvider.isMemeTabEnabled()) {
                    com.ironsource.adapters.ironsource.a_2.e(
                        lazyList,
                        "meme-games",
                        f2.a_2(
                            -1133503125,
                            MemeBannerItem(
                                modifier,
                                fragment
                            ),
                            true
                        ),
                        2
                    )
                }

                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "challenges",
                    f2.a_2(
                        -550416722,
                        ChallengesBannerItem(
                            modifier,
                            fragment
                        ),
                        true
                    ),
                    2
                )

                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "suggested-game-reels",
                    f2.a_2(
                        -574107571,
                        GameFeedSection(
                            fragment
                        ),
                        true
                    ),
                    2
                )

                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "continue-playing",
                    f2.a_2(
                        -597798420,
                        GamesListItemLambda(
                            gamesState,
                            modifier,
                            fragment,
                            continuePlayingFlow
                        ),
                        true
                    ),
                    2
                )

                // The fallback uses SubscriptionPlanBannerItem, which matches the success-branch
                // banner apart from its group key.
                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "subscription-plan-banner",
                    f2.a_2(
                        -621489269,
                        SubscriptionPlanBannerItem(
                            subscriptionVisible,
                            fragment
                        ),
                        true
                    ),
                    2
                )

                com.ironsource.adapters.ironsource.a_2.e(
                    lazyList,
                    "download-manager-banner",
                    f2.a_2(
                        -645180118,
                        GamesCountSection(
                            downloadCount,
                            fragment
                        ),
                        true
                    ),
                    2
                )

                // The refresh, paging and append sequence is the same as in the success branch,
                // but with its own key mapper and builders.
                loadStateItem(
                    lazyList,
                    g_2.t(
                        g_2.e(e_2.a_2.b, 1.0F),
                        null,
                        3
                    ),
                    viewModel.e().a,
                    FallbackLoadStateListBuilder(
                        modifier
                    ),
                    FallbackRefreshFunction(
                        0,
                        viewModel,
                        x8.c_2::class.java,
                        "refresh",
                        "refresh()V",
                        0
                    ),
                    null,
                    36
                )

                // As above, category pages are only added after the refresh state has loaded.
                if (viewModel.e().a is w8.j0_2.c_2) {
                    com.ironsource.adapters.ironsource.a_2.f(
                        lazyList,
                        viewModel.d(),
                        x8.b_2(
                            viewModel,
                            FallbackCategoryKeyMapper
                        ),
                        null,
                        f2.a_2(
                            -1782737365,
                            CategoryPagingRowsBuilder(
                                viewModel,
                                modifier,
                                continuePlayingFlow,
                                fragment
                            ),
                            true
                        ),
                        4
                    )
                }

                loadStateItem(
                    lazyList,
                    g_2.t(
                        g_2.e(e_2.a_2.b, 1.0F),
                        null,
                        3
                    ),
                    viewModel.e().c,
                    null,
                    GameActionReferenceTwo(
                        0,
                        viewModel,
                        x8.c_2::class.java,
                        "retry",
                        "retry()V",
                        0
                    ),
                    null,
                    44
                )
            }
        }
    }

}
