/*
 * Lays out the content of a row: a white sparkle icon, a 5 dp gap, then the coins label in bold
 * white Satoshi text. It holds no state. Any row-scoped caller can invoke it to fill its body.
 */
package app.membership

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces
import androidx.compose.ui.text.font.FontWeight

/**
 * The icon has a null content description, so accessibility services skip it and the text alone
 * names the action. A letter spacing of 0.4 em at 16 sp adds about 6.4 sp between characters.
 */
val AvatarButtonContent : @Composable RowScope.() -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_sparkle_group),
                contentDescription = null,
                tint = Color.White)
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringResource(R.string.buy_avatar_from_coins),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    letterSpacing = 0.4.em,
                    fontFamily = Typefaces.satoshiFontFamily,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
                )
            )
}
