/*
 * Draws a single icon button that calls back when tapped.
 */
package app.challenges.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R

/**
 * The challenge button of a friend row: the crossed swords that start a challenge with that
 * friend, untinted because the art carries its own colours.
 */
@Composable
fun ActionButton(onClick: () -> Unit) {
    // IconButton supplies the touch target and ripple; the label from R.string.challenge is what
    // accessibility services read.
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.swords_golden_white),
            contentDescription = stringResource(R.string.challenge),
            tint = Color.Unspecified,
        )
    }
}
