/*
 * Renders the card that explains why contacts access is needed and holds its single action button.
 * A column stacks an icon, a title and a body text, then the button. When showSettings is true, an
 * extra line about the settings route also appears before the button. showSettings also picks the
 * button label, choosing between the app-settings and give-permission strings. The click is passed
 * straight to onButtonClick, so the caller decides what a tap does.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun PermissionRationale(
    modifier: Modifier = Modifier,
    showSettings: Boolean,
    onButtonClick: () -> Unit,
) {
    // Clip comes before background, so the fill takes the rounded shape. Padding comes after
    // background, so the 24dp inset stays inside the tinted area. Children sit 10dp apart, centred
    // horizontally.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is sized to 55dp and clipped to a circle before the 10dp padding, so the
        // drawable itself gets 55 minus 2 times 10, or 35dp, inside that circle.
        Image(
            painterResource(R.drawable.call_logo),
            "Call Logo",
            Modifier
                .size(55.dp)
                .clip(CircleShape)
                .padding(10.dp)
        )
        // The title uses a fixed dark grey rather than a theme colour, so it stays the same across
        // colour schemes.
        Text(
            text = stringResource(R.string.contacts_permission_needed),
            color = Color.DarkGray,
            fontSize = 18.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(R.string.allow_contacts_permission_placeholder),
            fontSize = 14.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            textAlign = TextAlign.Center
        )

        // Shown only in the settings state, as an extra instruction between the body text and the
        // button.
        if (showSettings) {
            Text(
                text = stringResource(R.string.contacts_permission_settings_flow),
                fontSize = 14.sp,
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }

        Button(
            onClick = onButtonClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = Color.White
            )
        ) {
            // Uses the same flag as the extra line above, so the button label and that explanation
            // always change together.
            val buttonText =
                if (showSettings) R.string.app_settings else R.string.give_permission

            Text(
                text = stringResource(buttonText),
                fontSize = 16.sp,
                fontFamily = Typefaces.satoshiFontFamily
            )
        }
    }
}
