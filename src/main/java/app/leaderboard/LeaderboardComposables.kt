/*
 * Emits a share icon, an 8 dp gap and the localized share-score label as separate children, so the
 * caller's layout, such as a button's row content, arranges them.
 */
package app.leaderboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces.satoshiFontFamily

//this is the content for share button
@Composable
fun shareButton() {
    // The icon has no content description because the label beside it already names the action.
    Icon(painter = painterResource(R.drawable.leaderboard_share), contentDescription = null)
    Spacer(Modifier.width(8.dp))
    // Color.Unspecified lets the label take the surrounding content color, such as a button's.
    Text(
        stringResource(R.string.share_score),
        color = Color.Unspecified,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = satoshiFontFamily
    )
}
