/*
 * Builds the online friends block as one lazy-list item: a heading with the online count, then a
 * horizontal row of avatar cards. The count comes from a State and the cards come from the paged
 * profiles. The fragment is passed down to each card so a tap can open that friend.
 */
package app.friends2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import com.syvalix.timepass.R

/**
 * The online count is held separately from the profiles, so the heading number need not match the
 * number of cards loaded.
 */
internal class OnlineFriendsHeader(
    private val onlineCount: State<Int>,
    private val profiles: LazyPagingItems<UserProfile>,
    private val screen: FriendsFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItem: LazyItemScope) {
        Column(
            modifier = Modifier.background(AppTheme.colors.background, RectangleShape),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The heading joins the localized label with the count in parentheses, so a count of 7
            // appears as the label followed by " (7)". Reading onlineCount.value here makes the
            // heading recompose whenever the count changes.
            Text(
                text = stringResource(R.string.online) + " (" + onlineCount.value + ")",
                modifier = Modifier.padding(horizontal = FriendsFragment.ITEM_SPACING, vertical = 10.dp),
                color = AppTheme.colors.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily
            )
            // The content padding equals the heading's horizontal padding, so the first card lines
            // up with the text, and FriendsLazyRowContent adds one keyed item per profile slot.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background, RectangleShape),
                contentPadding = PaddingValues(horizontal = FriendsFragment.ITEM_SPACING),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                content = FriendsLazyRowContent(profiles, screen)
            )
        }

    }

}
