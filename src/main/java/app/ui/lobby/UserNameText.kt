/*
 * Shows the view model's gameName in medium-weight 17 sp type, with an 8 dp start inset.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces

@Composable
fun UserNameText(viewModel: LobbyBottomSheet) {
    // A null gameName is shown as an empty string, so Text always gets a value.
    Text(
        text = viewModel.gameName ?: "",
        fontFamily = Typefaces.satoshiFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp,
        modifier = Modifier.padding(start = 8.dp)
    )
}
