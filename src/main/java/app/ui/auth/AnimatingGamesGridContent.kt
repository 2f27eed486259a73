/*
 * Draws a decorative wall of game images that drifts by itself. A LazyRow holds twelve columns,
 * which are the four image lists repeated three times, and each column is a LazyColumn with its
 * own scroll state. Each column waits seed milliseconds, then slides 300dp and back again forever
 * at constant speed. Alternating reverseLayout makes neighbouring columns drift in opposite
 * directions. User scrolling is disabled for the row and for every column.
 */
package app.ui.auth

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.tokens.TimepassColors
import kotlinx.coroutines.delay

object AnimatingGamesGridContent {

    /**
     * Gap in dp between columns and between images within a column.
     */
    private val spacing = 10f
    /**
     * Side of each square image in dp, also used as the column width when deriving scroll distance
     * and start offset.
     */
    private val itemSize = 100f
    /**
     * Four lists of ten drawable resource ids, one per column; lists three and four reuse the ids
     * of lists one and two in a rotated order.
     */
    private val rows = listOf(
        listOf(
            2131231584, 2131231595, 2131231597, 2131231598,
            2131231599, 2131231586, 2131231587, 2131231588,
            2131231589, 2131231590,
        ),
        listOf(
            2131231600, 2131231601, 2131231602, 2131231603,
            2131231585, 2131231591, 2131231592, 2131231593,
            2131231594, 2131231596
        ),
        listOf(
            2131231586, 2131231587, 2131231588, 2131231589,
            2131231590, 2131231584, 2131231595, 2131231597,
            2131231598, 2131231599
        ),
        listOf(
            2131231591, 2131231592, 2131231593, 2131231594,
            2131231596, 2131231600, 2131231601, 2131231602,
            2131231603, 2131231585
        ),

        )

    @Composable
    fun AnimatingGamesGrid(modifier: Modifier = Modifier, seed: Long = 0L) {

        val density = LocalDensity.current
        val columnWidth = itemSize
        // 3 × 100dp = 300dp in pixels, the length of each sweep; at density 2 this is 600px.
        val scrollDistance = with(density) { (3 * columnWidth).dp.toPx() }
        // Each sweep lasts 6 seconds at constant speed, so one back-and-forth cycle takes 12
        // seconds.
        val normalizedMotionSpec = tween<Float>(durationMillis = 6000, easing = LinearEasing)
        // A third of a column width: 100dp at density 2 is 200px, and integer division gives a
        // 66px starting offset.
        val startOffsetPx = with(density) { columnWidth.dp.roundToPx() } / 3

        LazyRow(
            modifier = modifier.clip(RoundedCornerShape(12.dp)),
            state = rememberLazyListState(0, startOffsetPx),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(spacing.dp, Alignment.CenterHorizontally),
            userScrollEnabled = false
        ) {
            // Repeating the lists yields twelve columns, so the row stays filled across its width.
            val newRows = (rows+rows+rows)
            itemsIndexed(newRows) { index, rowRearranged ->
                val state = rememberLazyListState()
                // Keyed on Unit, the effect starts once when a column enters composition and is
                // cancelled when it leaves, which ends the infinite loop.
                LaunchedEffect(Unit) {
                    // After the initial delay, scroll the column back and forth forever
                    delay(seed)
                    // This first sweep runs forward only, so the loop below starts from the
                    // scrolled position and then alternates back and forward.
                    state.animateScrollBy(scrollDistance, normalizedMotionSpec)
                    while (true) {
                        state.animateScrollBy(-scrollDistance, normalizedMotionSpec)
                        state.animateScrollBy(scrollDistance, normalizedMotionSpec)
                    }
                }
                LazyColumn(
                    state = state,
                    reverseLayout = index % 2 == 0, // Even index columns are laid out bottom to top
                    verticalArrangement = Arrangement.spacedBy(spacing.dp),
                    userScrollEnabled = false
                ) {
                    items(
                        items = rowRearranged,
                    ) { id ->
                        Image(
                            painter = painterResource(id = id),
                            contentDescription = null,
                            modifier = Modifier
                                .size(itemSize.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(TimepassColors.paleGray, RectangleShape)
                        )
                    }
                }
            }
        }
    }

}
