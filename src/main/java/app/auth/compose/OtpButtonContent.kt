/*
 * Picks what the OTP button shows: a check icon, a progress spinner or the state's label text.
 */
package app.auth.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.measureText
import com.syvalix.timepass.app.ui.fragment.auth.AuthState

@Composable
fun RowScope.OtpButtonContent(
    state: AuthState,
    textColors: TextStyle,
    isLoading: Boolean,
    showProgress: Boolean
) {
    val label = when (state) {
        is AuthState.EnteringNumber -> "Get OTP"
        is AuthState.EnteringOtp -> "Verify"
    }
    // The label is measured even when the text is not drawn, so the spinner can match its height;
    // a 20.dp line gives a 22.dp spinner.
    val textHeightInDp = measureText(label, textColors).height
    // Order matters here: isLoading wins over showProgress, so with both true the check icon is
    // drawn, and the label appears only when both are false.
    when {
        isLoading -> Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null
        )
        showProgress -> CircularProgressIndicator(
            modifier = Modifier.size(textHeightInDp + 2.dp),
            color = Color.DarkGray,
            strokeWidth = 3.dp,
            strokeCap = StrokeCap.Round
        )
        else -> Text(text = label, style = textColors)
    }
}
