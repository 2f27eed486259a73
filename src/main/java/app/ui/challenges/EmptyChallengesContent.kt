/*
 * Draws the placeholder for a challenge list with nothing to show: a ghost image above a message
 * chosen by the current result filter, centred on the theme background.
 */
package app.ui.challenges

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

@Composable
internal fun LazyItemScope.EmptyChallengesContent(
    resultTypeState: State<Int>,
) {
    // Reading the State value here makes the composable recompose when the filter changes. 1 picks
    // the not-won text, 2 the not-lost text, 3 the not-drawn text, and any other value, such as 0,
    // the never-played text.
    val text = when (resultTypeState.value) {
        1 -> stringResource(R.string.you_have_not_won_any_challenge_yet)

        2 -> stringResource(R.string.you_have_not_lost_any_challenge_yet)

        3 -> stringResource(R.string.you_have_not_draw_any_challenge_yet)

        else -> stringResource(R.string.you_have_not_played_any_challenge_yet)
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
    ) {

        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_ghost),
            contentDescription = null,
            modifier = Modifier
                .height(150.dp)
                .padding(16.dp),
        )
        // The vertical padding separates the message from the image and from whatever follows the
        // item.
        Text(
            text = text,
            color = AppTheme.colors.onBackground,
            fontSize = 12.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .padding(vertical = 16.dp),
        )
    }
}
