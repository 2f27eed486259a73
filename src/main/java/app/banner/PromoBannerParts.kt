package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

// The parts of the promo banner (showBanner) that it places in its constraint layout.

/** The small-mode indicator in the card's top-end corner: a dot in the theme's error colour. */
@Composable
fun BannerBadge(modifier: Modifier) {
    Box(modifier.size(10.dp).background(AppTheme.colors.errorColor, CircleShape))
}

/** The label over the image's top-start corner, in the size that the banner's mode gives. */
@Composable
fun LabelText(text: String, modifier: Modifier, fontSize: TextUnit) {
    Text(
        text,
        modifier = modifier,
        color = AppTheme.colors.onBackground,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = Typefaces.satoshiFontFamily,
    )
}

/** The badge's text on an info-coloured pill; larger in large mode. */
@Composable
fun BadgeText(text: String, isLarge: Boolean, modifier: Modifier) {
    Text(
        text,
        modifier = modifier
            .background(AppTheme.colors.infoColor, RoundedCornerShape(50))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = AppTheme.colors.onPrimary,
        fontSize = if (isLarge) 12.sp else 10.sp,
        fontFamily = Typefaces.satoshiFontFamily,
    )
}
