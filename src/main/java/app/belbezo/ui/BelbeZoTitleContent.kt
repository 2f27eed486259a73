/*
 * Shows one heading-styled line of the fragment's localized meme-games string, padded by the
 * shared content padding and colored by the current theme's text color.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun BelbeZoTitleContent(fragment: BelbeZoFragment) {
    // The string is read through the fragment, which throws if the fragment has no attached
    // context when this composes.
    Text(
        text = fragment.getString(R.string.meme_games),
        modifier = Modifier.padding(TimepassDefaults.dimens.contentPadding),
        color = AppTheme.localColors.current.textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Typefaces.heading
    )
}
