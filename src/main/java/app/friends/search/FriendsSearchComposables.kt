/*
 * Supplies the friends-search title and the loading placeholder composables as lambda values
 * stored once on the object, so callers can pass them straight in as content slots. The
 * placeholder functions stand in for the result list while results load.
 */
package app.friends.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.friends.SelectableCard
import com.syvalix.timepass.R

object FriendsSearchComposables {

    val searchTitleContent: @Composable () -> Unit = { SearchFriendsTitle() }
    val loadingPlaceholdersContent: @Composable () -> Unit = { LoadingPlaceholders() }
    val loadingPlaceholdersAltContent: @Composable () -> Unit = { LoadingPlaceholdersAlt() }

    @Composable
    private fun SearchFriendsTitle() {
        Text(stringResource(R.string.search_friends))
    }

    @Composable
    private fun LoadingPlaceholders() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Both placeholder variants draw ten SelectableCard items spaced 10dp apart, giving
            // the same layout.
            repeat(10) {
                SelectableCard()
            }
        }
    }

    @Composable
    private fun LoadingPlaceholdersAlt() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            repeat(10) {
                SelectableCard()
            }
        }
    }

}
