/*
 * Holds the create-room label as a RowScope content lambda, which is the type Material3 Button
 * expects for its content slot, so the label can be passed straight into a button.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import theme.CreateRoomTextColor
import app.theme.tokens.Typefaces.satoshiFontFamily as TimepassFontFamily

object CreateRoomButtonHolder{

    val createRoomButton: @Composable RowScope.() -> Unit = {
        CreateRoomLabel()
    }

    @Composable
    private fun CreateRoomLabel() {
        // Uses the localized create_room string in the font imported as TimepassFontFamily, at
        // 20sp with a 24sp line height and regular W400 weight.
        Text(
            text = stringResource(R.string.create_room),
            style = TextStyle(
                color = CreateRoomTextColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = TimepassFontFamily,
                lineHeight = 24.sp
            )
        )
    }

}
