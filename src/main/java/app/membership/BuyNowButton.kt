/*
 * Supplies row content that shows a single label in large bold white Satoshi text. It holds no
 * state.
 */
package app.membership

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * String.uppercase() uses the root locale, so the casing does not change with the device language.
 * Only the displayed label is affected; the string resource stays as it is.
 */
val BuyNowContent : @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.buy_now).uppercase(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = Typefaces.satoshiFontFamily,
                    fontWeight = FontWeight.Bold
                )
            )
}
