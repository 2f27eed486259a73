/*
 * Draws the loaded challenge count inside the banner slot: ChallengesBanner builds an instance
 * with its padding, sizes and text styles, and Compose then calls it with the count. A count of
 * zero shows BetCoinsSubtitle. Any other count stacks the number above a row that holds the label
 * and an hourglass icon. The spacing, minHeight and iconSize it receives come from the banner's
 * own height measurement, so this layout lines up with the loading and error placeholders.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R

/**
 * Composable body for the challenge count: the count and its label, or with none the banner's
 * invitation to bet coins.
 */
internal class ChallengeCountContent(
    private val contentPadding: Dp,
    private val minHeight: Dp,
    private val spacing: Dp,
    private val countTextStyle: TextStyle,
    private val awaitingTextStyle: TextStyle,
    private val iconSize: Dp
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(count: Int) {
        // A zero count shows BetCoinsSubtitle instead of a number; heightIn(minHeight) keeps that
        // view at least as tall as the filled layout, so the slot does not jump when challenges
        // arrive.
        if (count == 0) {
            BetCoinsSubtitle(
                modifier = Modifier
                    .padding(contentPadding)
                    .heightIn(min = minHeight)
                    .wrapContentHeight()
            )
        } else {
            // The spacing between the number and the label row is the same gap the banner adds
            // into minHeight, so the filled column comes out at that measured height.
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                Text(text = count.toString(), style = countTextStyle)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only counts above 1 take the plural string, so a count of 1 and any negative
                    // count both show the singular label.
                    Text(
                        text = if (count > 1) {
                            stringResource(id = R.string.challenges_awaiting)
                        } else {
                            stringResource(id = R.string.challenge_awaiting)
                        },
                        style = awaitingTextStyle
                    )
                    // The icon is decorative, so it has no content description. The banner passes
                    // the label's measured height as iconSize, so the hourglass matches the
                    // label's line height.
                    Icon(
                        imageVector = Icons.Filled.HourglassTop,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                }
            }
        }
    }
}
