/*
 * Shows a bold 18 sp heading in satoshiFontFamily with medium padding and the theme's onBackground
 * color.
 */
package app.belbezo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

class BelbeZoTitle(@JvmField val fragment: Fragment) {

    @Composable
    operator fun invoke() {
        // Fragment.getString needs the fragment attached to a context, so this must only compose
        // while it is; the lookup reruns on each recomposition.
        val string = fragment.getString(R.string.meme_games)
        Text(
            string,
            Modifier.padding(TimepassDefaults.defaultSize.medium),
            color = AppTheme.colors.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
        )
    }
}
