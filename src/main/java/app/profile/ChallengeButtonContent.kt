/*
 * Lays out a challenge button's content: an icon and the localized challenge string side by side,
 * spaced 8dp apart and vertically centered, with the text drawn in the caller's style.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R

@Composable
fun RowScope.ChallengeButtonContent(colorScheme: TextStyle) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An Unspecified tint keeps the drawable's own colors. A null description leaves the icon
        // unannounced, because the text next to it carries the meaning.
        Icon(
            painter = painterResource(R.drawable.swords_golden_white),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Text(
            text = stringResource(R.string.challenge),
            style = colorScheme,
        )
    }
}
