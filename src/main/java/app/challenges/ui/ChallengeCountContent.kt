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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import t1.awaitingIcon

/**
 * Composable body for the challenge count, written as a Function3 taking the count plus the
 * Composer and changed-flags that Compose passes to every composable lambda.
 */
internal class ChallengeCountContent(
    private val contentPadding: Dp,
    private val minHeight: Dp,
    private val spacing: Dp,
    private val countTextStyle: TextStyle,
    private val awaitingTextStyle: TextStyle,
    private val iconSize: Dp
) : Function3<Int, Composer, Int, Unit> {
    override fun invoke(count: Int, composer: Composer, changed: Int) {
        // A zero count shows ValuesView instead of a number; heightIn(minHeight) keeps that view
        // at least as tall as the filled layout, so the slot does not jump when challenges arrive.
        if (count == 0) {
            ValuesView(
                modifier = Modifier
                    .padding(contentPadding)
                    .heightIn(min = minHeight)
                    .wrapContentHeight()
            )
        } else {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                Text(text = count.toString(), style = countTextStyle)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (count > 1) {
                            stringResource(id = R.string.challenges_awaiting)
                        } else {
                            stringResource(id = R.string.challenge_awaiting)
                        },
                        style = awaitingTextStyle
                    )
                    // Null contentDescription keeps the icon out of accessibility, since the text
                    // beside it already says the same.
                    Icon(
                        imageVector = awaitingIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                }
            }
        }
    }
}
