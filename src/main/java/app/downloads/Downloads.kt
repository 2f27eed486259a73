/*
 * Shows the downloaded-games tab: inside a scaffold, a column either lists the games in a padded,
 * spaced lazy column or, when the list is empty, shows a centred image above a message. The rows
 * come from DownloadListBuilder, which keys each item by the game's uuid and draws it with
 * DownloadedGameItem; the view model and both callbacks are passed straight through to those rows.
 */
package app.downloads

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces.satoshiFontFamily
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import app.download.DownloadState

@Composable
fun DownloadedGamesTab(
    modifier: Modifier = Modifier,
    viewModel: DownloadsViewModel,
    games: List<Game>,
    onItemClick: (Game, DownloadState) -> Unit,
    onDeleteClick: (Game) -> Unit,
) {
    // The caller's modifier gets the background before the scaffold padding, so the background
    // colour also covers the padded edges.
    Scaffold(
        content = { paddingValues ->
            Column(
                modifier = modifier
                    .background(AppTheme.colors.background)
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                if (games.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The builder is created and then invoked with this LazyListScope as
                        // receiver, which adds one keyed item per game.
                        DownloadListBuilder(
                            games, viewModel, onItemClick, onDeleteClick
                        )(this)
                    }
                } else {
                    // The message is read from string resources, so it follows the app's locale.
                    EmptyState(title = stringResource(R.string.no_downloads))
                }
            }
        },
    )

}

/**
 * Fills all available space and centres a decorative image and a title both vertically and
 * horizontally.
 */
@Composable
fun EmptyState(
    title: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null content description, accessibility services treat the image as decorative
        // and read only the text.
        Image(
            painter = painterResource(id = R.drawable.downloads_empty_state),
            contentDescription = null,
        )

        Text(
            text = title,
            style = TextStyle(
                color = AppTheme.colors.onBackground,
                fontSize = 17.sp,
                fontFamily = satoshiFontFamily,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        )
    }
}
