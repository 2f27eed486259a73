/*
 * Renders the meme games screen: a one-time tutorial check, then a lazy column with a header item,
 * the refresh load state, the paged results and the append load state. The LazyPagingItems passed
 * as viewModel drives the list and supplies the refresh and retry callbacks. The fragment supplies
 * preferences, the base view model, navigation and the fragment manager. Results are listed only
 * after the refresh load finishes, and from then on the fragment holds a reference to the paging
 * items.
 */
package app.belbezo.ui

import android.net.ConnectivityManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.gamelist.renderLoadState
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.api.responses.belbeZo.response.Result
import kotlinx.coroutines.delay

@Composable
fun BelbeZoContent(
    fragment: BelbeZoFragment,
    viewModel: LazyPagingItems<Result>,
    filterState: State<Map<String, Boolean>>
) {
    // Shows the tutorial sheet once, and only while a wifi or cellular connection is available
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this block once each time it enters composition, and the check
        // starts 500 ms later. Leaving composition during the delay cancels it.
        delay(500)

        val applicationContext = fragment.requireContext().applicationContext
        val connectService = applicationContext.getSystemService("connectivity")
        val connectivityManager = connectService as ConnectivityManager

        val activeNetwork = connectivityManager.getActiveNetwork()

        // With no active network, or when neither accepted transport is reported, the effect
        // returns without showing or recording anything.
        if (activeNetwork == null) {
            return@LaunchedEffect
        }
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities == null ||
            !(networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))
        ) {
            return@LaunchedEffect
        }

        val defaultPreferenceRef = fragment.sharedPrefsService
        // A non-empty socialId selects the persisted path, where the saved flag decides, so the
        // sheet appears at most once for this preferences store.
        val callerClass = defaultPreferenceRef.socialId
        val callerCall = callerClass.length > 0
        if (callerCall) {
            val defaultPreference = fragment.sharedPrefsService
            val connectedUsingEthernet = defaultPreference.getPreferences().getBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", false)

            if (connectedUsingEthernet) return@LaunchedEffect
            val sharedPreferencesRef = fragment.sharedPrefsService.getPreferences()
            // The flag is saved and the view model is marked before the sheet is shown, so a later
            // run of this effect finds it already set.
            sharedPreferencesRef.edit().putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", true).apply()
            fragment.baseViewModel.isTutorialShown = true
            MemeBottomSheet().show(fragment.requireActivity().supportFragmentManager, BelbeZoFragment::class.java.name)
        } else if (!fragment.baseViewModel.isTutorialShown) {
            val sharedPrefsRef2 = fragment.sharedPrefsService.getPreferences()
            sharedPrefsRef2.edit().putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", true).apply()
            fragment.baseViewModel.isTutorialShown = true
            MemeBottomSheet().show(fragment.requireActivity().supportFragmentManager, BelbeZoFragment::class.java.name)
        }
    }

    // Half the home vertical spacing is used both as the list's bottom padding and as the top
    // padding of each result and refresh-state item.
    val homePagePadding = TimepassDefaults.defaultSize.homeVerticalSpacing / 2
    val topPaddingModifier = Modifier.padding(top = homePagePadding)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = homePagePadding)
    ) {
        item {
            GameItemContent(fragment)()
        }
        renderLoadState(
            Modifier.fillMaxWidth().wrapContentHeight(),
            viewModel.loadState.refresh,
            LoadStateItemContent(fragment, topPaddingModifier, filterState),
            viewModel::refresh,
            LoadStateItemContent2(viewModel, fragment)
        )

        // While refresh is loading or has failed, only the refresh load-state item appears. Each
        // recomposition after it finishes reassigns fragment.memeAdapter to these paging items.
        if (viewModel.loadState.refresh is LoadState.NotLoading) {
            fragment.memeAdapter = viewModel
            items(
                count = viewModel.itemCount,
                key = viewModel.itemKey(CategorySlugMapper)
            ) {
                DorreRaItemContent(
                    results = viewModel,
                    modifier = topPaddingModifier,
                    index = it,
                    screen = fragment,
                    memeState = filterState.value
                )
            }
        }

        // The append state follows the results, so progress or errors for the next page show at
        // the bottom, and its retry uses retry rather than refresh.
        renderLoadState(
            Modifier.fillMaxWidth().wrapContentHeight(),
            viewModel.loadState.append,
            onRetry = viewModel::retry
        )
    }
}
