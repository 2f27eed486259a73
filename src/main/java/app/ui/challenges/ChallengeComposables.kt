/*
 * Holds two shared composable lambdas for the challenge screens: a bold white message taken from
 * the challenge_expired string, and a full-width chip row used as a loading placeholder.
 */
package app.ui.challenges

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.BetChipRow
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

object ChallengeComposables {
    /**
     * Only horizontal padding is set, so the caller decides the vertical spacing.
     */
    val ExpiredMessageComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.challenge_expired),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
    /**
     * EntryFeeLambda passes this as showResult's loadingContent while the entry-fee data is
     * loading.
     */
    val LoadingComposable: @Composable () -> Unit = {
        BetChipRow(
            Modifier.fillMaxWidth().padding(vertical = 12.dp),
        )
    }
}
