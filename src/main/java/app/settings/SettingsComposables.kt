/*
 * Shows a fixed NEW label at 14 sp in the satoshi font family, colored with the theme's info
 * color.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.satoshiFontFamily

@Composable
fun newBadge() {
    Text(
        "NEW",
        color = LocalTimepassColors.current.infoColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = satoshiFontFamily
    )}
