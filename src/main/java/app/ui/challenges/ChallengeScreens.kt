/*
 * Holds ready-made composable lambdas for the challenge history screen. There are two top bars
 * that pair a bold 22sp history title with a ShareSheet navigation icon, a column of three
 * SettingsScreen rows, a refresh icon and an offline message. Because they are held in an object,
 * each lambda is created once and reused across recompositions instead of being rebuilt. The top
 * bars take their colors from AppTheme's background and onBackground.
 */
package app.ui.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner.OfflineState
import app.challenge.ui.SettingsScreen
import app.share.ShareSheet
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@OptIn(ExperimentalMaterial3Api::class)
object ChallengeHistorySingletons {
    val ErrorTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.challenge_history),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
        )
    }

    val LoadingContent: @Composable () -> Unit = { 
        ShareSheet()
    }

    /**
     * Reads AppTheme.colors at composition time, so the bar follows theme changes.
     */
    val ErrorContent: @Composable () -> Unit = { 
        val colors = AppTheme.colors
        TopAppBar(
            title = ErrorTitle,
            navigationIcon = LoadingContent,
            colors = rememberSurfaceColors(colors.background, colors.onBackground, colors.onBackground, colors.onBackground),
        )
    }

    val DefaultContent: @Composable () -> Unit = { 
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Three stacked rows spaced 12dp apart.
            repeat(3) {
                 SettingsScreen()
            }
        }
    }

    /**
     * The content description is what accessibility services read for this retry icon.
     */
    val retryButton: @Composable () -> Unit = { 
        Icon(Icons.Default.Refresh, contentDescription = "Retry Button")
    }

    val compl: @Composable () -> Unit = { 
        Text(stringResource(R.string.challenge_history), fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = Typefaces.satoshiFontFamily,)
    }

    val cont: @Composable () -> Unit = { 
        ShareSheet()
    }

    /**
     * Built from compl and cont, which render the same title and icon as ErrorTitle and
     * LoadingContent, so this bar matches ErrorContent.
     */
    val LoadingContentButton: @Composable () -> Unit = { 
        val colors = AppTheme.colors
        TopAppBar(
            title = compl,
            navigationIcon = cont,
            colors = rememberSurfaceColors(colors.background, colors.onBackground, colors.onBackground, colors.onBackground)
        )
    }

    /**
     * Applies the padding it receives to the offline state, whose footer uses the
     * internet_to_view_history text.
     */
    val retryOops: @Composable (PaddingValues) -> Unit = { innerPadding -> 
        OfflineState(
            modifier = Modifier.padding(innerPadding),
            footerText = stringResource(R.string.internet_to_view_history)
        )
    }
}
