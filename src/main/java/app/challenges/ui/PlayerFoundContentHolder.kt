/*
 * Holds a shared composable lambda that shows a fixed bold "Player Found!!!" message.
 */
package app.challenges.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.api.responses.social.UserProfile

object PlayerFoundContentHolder {

    /**
     * The UserProfile argument is not read; every profile produces the same text.
     */
    val playerFoundContent: @Composable (UserProfile) -> Unit = {
        Text(
            text = "Player Found!!!",
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}
