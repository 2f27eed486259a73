/*
 * Holds reusable composable lambdas for the friends screen: its titles, button labels, loading
 * placeholders, top app bar, sticky list header, a non-scrolling row and the offline message. Each
 * is a stored value rather than a function, so callers pass it straight into a slot parameter such
 * as a bar title, button content or list item. Text styling comes from AppTheme colors and the
 * Satoshi family in Typefaces. Horizontal spacing around list content uses
 * FriendsFragment.ITEM_SPACING so it lines up with the list rows.
 */
package app.friends2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.friends.SelectableCard
import app.friends.friendListMessage
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.banner.OfflineState

object FriendsComposables {
    /**
     * Sets no color, so the text takes the content color of wherever it is placed, unlike
     * friendsHeaderText.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.friends),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }

    /**
     * The RowScope receiver matches the content slot type of Material buttons, so this can be
     * passed directly as a button's content.
     */
    val inviteButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "+ ${stringResource(R.string.invite_friends)}",
            color = AppTheme.colors.dividerColor
        )
    }

    /**
     * Shows ten SelectableCard rows, each given false, stacked 10dp apart.
     */
    val loadingPlaceholders: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            repeat(10) {
                SelectableCard(Modifier, false)
            }
        }
    }

    /**
     * The Int index is ignored; every call renders the same shimmer card.
     */
    val friendCard: @Composable LazyItemScope.(Int) -> Unit = {
        friendListMessage()
    }

    /**
     * friendsHeaderText is declared later in this object, but it is read only when this lambda
     * runs during composition, after the object has finished initializing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = friendsHeaderText,
            colors = TopAppBarColors(
                containerColor = AppTheme.colors.background,
                titleContentColor = AppTheme.colors.onBackground,
                actionIconContentColor = AppTheme.colors.onBackground,
                scrolledContainerColor = Color.Transparent,
                navigationIconContentColor = AppTheme.colors.onBackground
            )
        )
    }

    /**
     * Scrolling is turned off, so the row shows only what fits across the width; its items come
     * from LazyRowContent.
     */
    val spacedRow: @Composable () -> Unit = {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = FriendsFragment.ITEM_SPACING),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false,
            content = LazyRowContent
        )
    }

    val viewAllButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.view_all),
            color = AppTheme.colors.primary
        )
    }

    val friendsHeaderText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.friends),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
            color = AppTheme.colors.onBackground
        )

    }

    /**
     * The opaque background fill keeps rows that scroll beneath this header from showing through
     * while it is pinned at the top.
     */
    val stickyHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = FriendsFragment.ITEM_SPACING),
            text = stringResource(R.string.friends),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
            color = AppTheme.colors.onBackground
        )
    }
    /**
     * Applies the caller's padding, such as a scaffold's inner padding, around the offline state.
     */
    val offlineMessage: @Composable (PaddingValues) -> Unit = { paddingValues ->
        OfflineState(
            modifier = Modifier.padding(paddingValues),
            footerText = stringResource(R.string.online_to_view_friends)
        )
    }
}
