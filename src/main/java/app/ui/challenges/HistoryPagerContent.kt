/*
 * Draws the challenge history screen as a horizontal row of filter chips above a lazy list of
 * paged challenges. The view model's page state picks one of the fragment's four paged flows (all,
 * won, lost, tie). That flow is collected and passed to ChallengeHistoryListContent together with
 * the rematch and error click handlers. Nothing is drawn unless the view model's loading state is
 * true. Tapping a chip checks for a Wi-Fi or cellular network first, and only then writes the chip
 * index to pageFlow; otherwise it shows a no-internet message.
 */
package app.ui.challenges

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.ui.unit.scaledDp
import app.utils.StorageHelper
import com.syvalix.timepass.R

class HistoryPagerContent(private val fragment: ChallengeHistoryFragment) {

    /**
     * Lets the page State be read as an index, both inside this class and through readIndex.
     */
    companion object {
        // Reads the selected page index held by the state.
        private val State<Int>.index: Int
            get() = this.value

        /** The selected page index that [state] holds. */
        fun readIndex(state: State<Int>): Int = state.index
    }
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        val initialPage = ChallengeHistoryFragment.INITIAL_TAB

        // Despite its name, this holds the loading flag as Compose state, and that flag gates the
        // whole screen below.
        val viewModel = fragment.challengeViewModel.run {
            loadingState.collectAsState()
        }

        val selectedIndex = fragment.challengeViewModel.page.collectAsState()

        val listOfChallengesFlow = fragment.run {
            listOf(allChallenges, wonChallenges, lostChallenges, tieChallenges)
        }

        // The list order sets the index mapping: 0 is all, 1 won, 2 lost, 3 tie. For example, page
        // 2 collects lostChallenges. A page outside 0 to 3 makes the list lookup throw
        // IndexOutOfBoundsException.
        val challengePagerFlow = listOfChallengesFlow[selectedIndex.index].collectAsLazyPagingItems()

        if (viewModel.value) {
            val context = LocalContext.current
            val tabText = fragment.run {
                // Chip labels come from ChallengeFilter entries in declaration order, so a chip's
                // position is the index that onSelect receives.
                ChallengeFilter.entries.map { filter ->
                    context.getString(filter.stringRes)
                }
            }
            val horizontalPadding = scaledDp(12)
            // Scroll state of the filter chip row
            val scrollState = rememberLazyListState()

            // Runs whenever the selected tab changes
            LaunchedEffect(selectedIndex.index) {
                scrollState.animateScrollToItem(selectedIndex.index)
            }
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth()
                    .background(LocalAppColors.current.background, RectangleShape),
                verticalArrangement = Arrangement.spacedBy(scaledDp(4)),
                horizontalAlignment = Alignment.Start
            ) {
                // The chip row is hidden only when the first tab is selected and its list is
                // empty. With index 1 and zero items the row still shows, so the user can switch
                // back.
                if (selectedIndex.index != 0 || challengePagerFlow.itemCount != 0) {
                    LazyRow(
                        modifier = Modifier,
                        state = scrollState,
                        contentPadding = PaddingValues(horizontal = horizontalPadding),
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(10)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        fragment.run {
                            // The chip row draws its selection from selectedIndex, so a tap
                            // changes the highlight only after the view model's page state
                            // updates.
                            ChipRow(
                                items = tabText,
                                selectedIndex = selectedIndex,
                                onSelect = { index ->
                                    val manager = fragment.requireContext()
                                        .applicationContext
                                        .getSystemService(
                                            Context.CONNECTIVITY_SERVICE
                                        ) as ConnectivityManager
                                    val capabilities = manager.activeNetwork?.let { network ->
                                        manager.getNetworkCapabilities(network)
                                    }

                                    if (
                                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                                    ) {
                                        // Only this branch changes the selection. Any transport
                                        // other than Wi-Fi or cellular is treated as offline.
                                        fragment.challengeViewModel.pageFlow.value = index
                                    } else {
                                        StorageHelper
                                            .showMessage(
                                                fragment.requireContext(),
                                                message = fragment.getString(
                                                    R.string.no_internet
                                                )
                                            )
                                    }
                                }/*chipRow*/
                            )
                        }/*fragment*/
                    }/*lazy row*/
                }
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .fillMaxSize(),
                    contentPadding = PaddingValues(
                        bottom = scaledDp(5)
                    ),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(8)),
                ) {
                    fragment.run {
                        // The factory returns a lambda that is invoked at once with the LazyColumn
                        // scope as its receiver, so the items are emitted into this column.
                        ChallengeHistoryListContent(
                            resultState = challengePagerFlow,
                            pageCountState = selectedIndex,
                            onResultClick = RematchClickHandler(
                                fragment = fragment,
                            ),
                            onErrorMessage = ChallengeHistoryClickHandler(
                                fragment = fragment
                            )
                        )(this@LazyColumn)
                    }//fragment
                }//lazy column
            }//Column
        }
    }
}
