/*
 * Renders the profile save control. While the save state is in one of two busy states, a centered
 * spinner replaces the button. Otherwise it shows a full-width Save button that calls onClick.
 * Both branches apply navigation-bar and IME padding, so the control keeps clear of the system bar
 * and the keyboard.
 */
package app.editprofile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import state.UpdateState as ProfileSaveState
import app.theme.tokens.AppTheme

@Composable
fun PremiumStatusContent(onClick: () -> Unit, enabled: Boolean, loadingState: State<ProfileSaveState>) {
    // Branching on ordinal ties the choice to the declaration order of ProfileSaveState, so
    // reordering its constants changes which states show the spinner. Reading loadingState.value
    // here makes this composable recompose when the state changes.
    val ordinal = loadingState.value.ordinal
    // The second and fourth states show a progress indicator in place of the button
    if (ordinal == 1 || ordinal == 3) {
        // fillMaxWidth followed by wrapContentWidth centers the indicator horizontally. Padding
        // comes before size, so the 12dp sits outside the 36dp spinner.
        CircularProgressIndicator(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding()
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(12.dp)
                .size(36.dp),
            color = AppTheme.colors.primary,
            strokeCap = StrokeCap.Round
        )
    } else {
        // enabled only greys out and blocks the button. Whether the spinner appears depends solely
        // on the loading state.
        Button(
            onClick = onClick,
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding()
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = Color.White,
                disabledContainerColor = AppTheme.colors.disabledButtonColor,
                disabledContentColor = AppTheme.colors.onBackgroundVariant
            )
        ) {
            Text(text = stringResource(R.string.save))
        }
    }
}
