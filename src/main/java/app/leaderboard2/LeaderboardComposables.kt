package app.leaderboard2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * Composable lambdas used by the leaderboard lists.
 */
object LeaderboardComposables {

    /**
     * Row for a single leaderboard entry.
     */
    val leaderboardRowContent: @Composable (LeaderboardData) -> Unit = { data ->
        app.ui.screens.LeaderboardRow(data)
    }

    /**
     * Icon without a content description.
     */
    val loadingIndicatorContent: @Composable () -> Unit = {
        Icon(
            imageVector = t1.b_2.a(),
            contentDescription = null
        )
    }

    /**
     * No players joined content
     */
    val emptyStateItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))

        Image(
            painter = painterResource(R.drawable.ic_ghost),
            contentDescription = null,
            modifier = Modifier
                .size(200.dp)
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(R.string.no_players_tournament),
            modifier = Modifier.padding(horizontal = 10.dp),
            color = LocalTimepassColors.current.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Row for a single leaderboard entry, same as [leaderboardRowContent].
     */
    val leaderboardEntryContent: @Composable (LeaderboardData) -> Unit = { data ->
        app.ui.screens.LeaderboardRow(data)
    }

    /**
     * No players joined content without horizontal padding or centered text.
     */
    val emptyStateCompactItemContent: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))

        Image(
            painter = painterResource(R.drawable.ic_ghost),
            contentDescription = null,
            modifier = Modifier
                .size(200.dp)
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(R.string.no_players_tournament),
            color = LocalTimepassColors.current.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
        )
    }

}
