/*
 * Shows a leaderboard sign-in prompt: a rank line with a blurred, tappable value, a centered
 * message, and a fixed-width button. The blurred value and the button both call the same
 * onLoginClick, so the caller decides what signing in does. The rank value is a fixed literal, not
 * data passed in.
 */
package app.leaderboard2

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R

/**
 * The caller's modifier applies only to the outer Column; every child starts from a fresh
 * Modifier.
 */
@Composable
fun LoginForLeaderboard(modifier: Modifier = Modifier, onLoginClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        // Both Texts in the row inherit this 22sp SemiBold style. The rank value overrides only
        // the weight, to Bold.
        CompositionLocalProvider(LocalTextStyle provides TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold)) {
            // In the value's modifier chain, clip comes before blur and padding comes last. The
            // circle, the blur and the tap area therefore all include the padding.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
                // The appended space keeps the label from touching the rank value.
                Text(stringResource(R.string.your_rank_is) + " ")
                // Blur only renders on API 31+, so older devices get a placeholder instead.
                Text(
                    if (Build.VERSION.SDK_INT >= 31) "89" else "---",
                    modifier = Modifier.clip(CircleShape).blur(5.dp, 5.dp, BlurredEdgeTreatment.Rectangle).clickable(onClick = onLoginClick).padding(horizontal = 10.dp, vertical = 4.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(40.dp))

        Text(
            stringResource(R.string.login_for_leaderboard),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(30.dp))

        Button(onClick = onLoginClick, modifier = Modifier.width(150.dp)) {
            // The label content is built elsewhere and receives the button's RowScope.
            LoginButtonComposables.loginButtonLabelContent(this)
        }
    }
}
