/*
 * Takes the count as a State and reads count.value only inside the title lambda, so a new count
 * recomposes just the title and not the whole bar. The count fills the format argument of
 * friend_requests; with 3 pending, the string is formatted with 3. The bar's colours come from the
 * theme's tokens rather than from the Material defaults.
 */
package app.di.fragment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * The friend requests screen's top bar: its title carries the count of requests still pending.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FriendRequestsThemedContent(count: State<Int>) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.friend_requests, count.value),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.background,
            titleContentColor = AppTheme.colors.onBackground,
        ),
    )
}
