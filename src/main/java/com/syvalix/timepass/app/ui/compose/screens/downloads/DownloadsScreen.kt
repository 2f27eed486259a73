/*
 * Lays out a full-screen downloads view: a top app bar with a back action, a two-tab row, and a
 * horizontal pager whose pages show either the paged list of all games or the list of downloaded
 * games. The tab row and the pager share one PagerState, so the selected tab and the indicator
 * follow whichever page is current. Game data comes from the view model's flows, collected as
 * Compose state, plus the paging items the caller passes in. Clicks on items, delete and download
 * are forwarded unchanged to the caller's lambdas.
 */
package com.syvalix.timepass.app.ui.compose.screens.downloads

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.DownloadState
import app.downloads.AllGamesTab
import app.downloads.DownloadedGamesTab
import androidx.compose.material3.TopAppBarDefaults
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadsScreen(
    viewModel: DownloadsViewModel,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    allOfflineGamesPagingItems: LazyPagingItems<Game>,
    onItemClick: (Game, DownloadState) -> Unit,
    onDeleteClick: (Game) -> Unit,
    onDownloadClick: (Game) -> Unit,
    backButtonClick: () -> Unit,
    onTabSelected: (Int) -> Unit
) {
    // Tab clicks need this scope because animateScrollToPage is a suspend function and cannot run
    // directly inside an onClick lambda.
    val scope = rememberCoroutineScope()
    // The order here fixes the page mapping: index 0 is the "all" tab and pager page 0, and index
    // 1 is the downloaded tab, which the pager's else branch renders.
    val tabs = listOf(stringResource(R.string.all), stringResource(R.string.downloaded))
    // The page count is read from tabs.size, so it is 2 here, and currentPage stays within 0..1.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })
    // collectAsState() with no initial value needs a StateFlow, so this always holds the flow's
    // current value. The value is passed to AllGamesTab as downloadStates.
    val isAuth by viewModel.downloadStates.collectAsState()
    // The initial emptyList() is shown until offlineGames emits for the first time, so the
    // downloaded page starts out empty.
    val offlineGamesList by viewModel.offlineGames.collectAsState(emptyList())
    // This is null when no dispatcher owner is provided, and in that case the back button only
    // runs backButtonClick.
    val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxSize()
        ) {
            // The back icon runs the caller's backButtonClick first and then asks the system
            // dispatcher to handle a back press, so both happen on one tap.
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.available_for_download))
                },
                navigationIcon = {
                    IconButton(onClick = {
                        backButtonClick()
                        backPressDispatcher?.onBackPressed()
                    }) {
                        // The content description is a fixed English string rather than a string
                        // resource.
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back Button")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.background,
                    navigationIconContentColor = AppTheme.colors.onBackground,
                    titleContentColor = AppTheme.colors.onBackground,
                    actionIconContentColor = AppTheme.colors.onBackground
                ),
            )
            // Tabs
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.Companion.fillMaxWidth(),
                containerColor = AppTheme.colors.background,
                contentColor = AppTheme.colors.onBackground,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.Companion
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .widthIn(min = 50.dp), // for the width of the indicator
                        height = 4.dp, // for the height of the indicator
                        color = AppTheme.colors.infoColor
                    )
                },
                divider = {
                    HorizontalDivider(color = AppTheme.colors.dividerColor)
                },
                tabs = {
                    tabs.forEachIndexed { index, title ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                scope.launch {
                                    // The callback runs before the scroll animation starts. It
                                    // fires only on tab clicks, so swiping between pages changes
                                    // currentPage without calling onTabSelected.
                                    onTabSelected(index)
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            modifier = Modifier.Companion.background(color = AppTheme.colors.background),
                            text = {
                                Text(
                                    text = title,
                                    color = AppTheme.colors.onBackground,
                                    fontFamily = Typefaces.satoshiFontFamily
                                )
                            }
                        )
                    }
                }
            )

            // The pager uses the same pagerState as the TabRow, so swiping moves the selected tab
            // and the indicator to the new page.
            HorizontalPager(state = pagerState) { page ->
                when (page) {
                    // Page 0 matches tabs[0]. Every other page index falls through to the
                    // downloaded tab.
                    0 -> {
                        // Only this tab receives isActive and the caller's paging items, and only
                        // this tab offers a download action.
                        AllGamesTab(
                            isActive = isActive,
                            viewModel = viewModel,
                            allOfflineGamesPagingItems = allOfflineGamesPagingItems,
                            downloadStates = isAuth,
                            onItemClick = { game, downloadState ->
                                onItemClick(game, downloadState)
                            },
                            onDeleteClick = {
                                onDeleteClick(it)
                            },
                            onDownloadClick = {
                                onDownloadClick(it)
                            }
                        )

                    }

                    else -> {
                        // This tab gets the plain list collected from offlineGames instead of
                        // paging items, and it has no download callback.
                        DownloadedGamesTab(
                            viewModel = viewModel,
                            games = offlineGamesList,
                            onItemClick = { game, downloadState ->
                                onItemClick(game, downloadState)
                            },
                            onDeleteClick = {
                                onDeleteClick(it)
                            }
                        )
                    }
                }

            }

        }


    }
}
