/*
 * Compose UI for picking a bet. BetOptions shows a title and a horizontally scrolling row of
 * ShopItem chips. It reports taps through onOptionSelect, while the caller keeps and passes back
 * selectedOption. BetChipRow copies the same layout but draws a fixed, non-scrolling row of
 * betCount items from ShopBadgeItemsLambda. Its title text is transparent, so only a gray block
 * shows. Both share the spacing constant for horizontal padding, so the titles line up with the
 * first item.
 */
package app.shop

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * Horizontal padding in dp shared by the titles and rows of both composables; changing it shifts
 * both screens alike.
 */
private const val spacing = 12f

/**
 * Bet title with a scrollable row of bet options.
 * Options mapped to false are listed last.
 */
@Composable
fun BetOptions(
    modifier: Modifier = Modifier,
    options: Map<Int, Boolean>,
    selectedOption: Int,
    onOptionSelect: (Int) -> Unit
) {
    // Read here during composition because LocalContext.current is a composable read and cannot be
    // called inside the click lambda that shows the Toast later.
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Section title
        Text(
            text = stringResource(R.string.place_your_bet),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = spacing.dp)
        )

        // Options row
        Row(
            modifier = Modifier
                .semantics {}
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = spacing.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sort options: those mapped to false go last
            val sortedOptions = remember(options) { options.keys.sortedBy { options[it] == false } }
            // sortedBy on a Boolean key is stable and puts false before true, so only keys mapped
            // to false move to the end and the rest keep the map's order. For example, {1: true,
            // 2: false, 3: true} gives 1, 3, 2. remember recomputes this only when options
            // changes.
            sortedOptions.forEach { option ->
                val isSelected = selectedOption == option
                // available comes from the map and falls back to false; onSelect forwards the
                // option to the caller, and onUnavailableOptionClick shows a short Toast using the
                // context captured above.
                ShopItem(
                    count = option,
                    selected = isSelected,
                    onSelect = { onOptionSelect(option) },
                    onUnavailableOptionClick = {
                        Toast.makeText(context, "Your free challenges for today are over", Toast.LENGTH_SHORT).show()
                    },
                    available = options[option] ?: false
                )
            }
        }
    }
}

/**
 * Bet title with a non-scrollable row of [betCount] items.
 */
@Composable
fun BetChipRow(
    modifier: Modifier = Modifier,
    betCount: Int = 10
) {
    // Same column spacing, alignment and title style as BetOptions, so the two rows line up when
    // one replaces the other.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The text is transparent, so only the gray background shows, sized to the title string.
        // Padding comes first, so the gray starts inside it. clip comes before background, so the
        // 4dp rounded corners cut the RectangleShape fill.
        Text(
            text = stringResource(R.string.place_your_bet),
            color = Color.Transparent,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(horizontal = spacing.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    Color.DarkGray.copy(alpha = 0.6f),
                    shape = RectangleShape
                )
        )

        // With userScrollEnabled false, items that do not fit on screen stay out of view. Each
        // index from 0 to betCount - 1 (0 to 9 by default) goes to ShopBadgeItemsLambda.content
        // along with the item scope.
        LazyRow(
            contentPadding = PaddingValues(horizontal = spacing.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false,
            content = {
                items(betCount) { betItem ->
                    ShopBadgeItemsLambda.content(this, betItem)
                }
            }
        )
    }
}
