/*
 * Holds single-font Compose font families built from bundled font resources, created once when the
 * object is first accessed.
 */
package app.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.syvalix.timepass.R

object AppFonts {
    val barlowRegular: FontFamily = FontFamily(Font(R.font.barlow_regular, FontWeight.Normal))

    private val barlowBold: FontFamily = FontFamily(Font(R.font.barlow_bold, FontWeight.Normal))

    /**
     * No weight is given, so Font uses Normal.
     */
    val bangersRegular: FontFamily = FontFamily(Font(R.font.bangers_regular))
}
