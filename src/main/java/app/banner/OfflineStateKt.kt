/*
 * Renders a centred offline notice made of an illustration, a bold fixed message from string
 * resources and a footer line supplied by the caller. It fills the available width on the theme
 * background and takes its height from its content. Where it sits vertically is therefore up to
 * the caller's modifier.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

@Composable
fun OfflineState(modifier: Modifier = Modifier, footerText: String) {
    val colors = AppTheme.colors
    // The column fills the parent's width; wrapContentHeight lets it keep its content height,
    // centring it if the incoming constraints demand more height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background, RectangleShape)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(R.drawable.unplugged_illustration), contentDescription = "Offline")
        Spacer(modifier = Modifier.height(24.dp))
        // The headline comes from the no_internet_snackbar_message resource and follows the app's
        // locale; only the footer changes from caller to caller.
        Text(
            text = stringResource(R.string.no_internet_snackbar_message),
            color = colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The footer is smaller and lighter (14 sp, normal weight) than the 20 sp bold headline,
        // in the same font family and colour.
        Text(
            text = footerText,
            color = AppTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}
