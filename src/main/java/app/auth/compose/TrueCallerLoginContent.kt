/*
 * Draws the Truecaller login option: a ConstrainedRows block above an outlined button whose label
 * is text followed by a logo. A click logs an analytics event, then asks the Truecaller SDK for
 * the user's profile through the fragment's activity. A toast is shown instead when the SDK is not
 * usable or the call throws.
 */
package app.auth.compose

import android.util.Log
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.LocalTimepassShapes
import app.theme.tokens.TimepassColors
import app.ui.auth.ConstrainedRows
import app.ui.compose.measureText
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import com.truecaller.android.sdk.TruecallerSDK

@Composable
fun AnimatedVisibilityScope.TrueCallerLoginContent(
    modifier: Modifier,
    fragment: AuthFragment,
    labelColors: TextStyle
) {
    // The caller's modifier is not applied to the column itself. It goes to both ConstrainedRows
    // and the button, so they share its width and other settings.
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ConstrainedRows(modifier = modifier)
        // heightIn keeps the button at least 48.dp tall while still letting it grow with a larger
        // label.
        OutlinedButton(
            modifier = modifier.heightIn(min = 48.dp),
            shape = LocalTimepassShapes.current.large,
            onClick = {
                fragment.analyticsService.trackEvent("Login Via Truecaller")
                try {
                    // The event is tracked before this check, so it is recorded even when login
                    // cannot start.
                    if (TruecallerSDK.getInstance().isUsable) {
                        // requireActivity throws IllegalStateException if the fragment is
                        // detached, and the catch below turns that into the failure toast.
                        TruecallerSDK.getInstance().getUserProfile(fragment.requireActivity())
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Truecaller not installed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    // Any exception thrown inside the try lands here: the user sees a generic
                    // toast, and the stack trace goes to logcat under the AuthFragment tag.
                    Toast.makeText(
                        fragment.requireContext(),
                        "Unable to start truecaller login",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("AuthFragment", "onTrueCallerClick: ", e)
                }
            },
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = LocalTimepassColors.current.onBackground
            )
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is sized to the height of the label text
                val labelHeight = measureText("Login Via", labelColors).height
                Text(
                    text = "Login Via",
                    color = LocalTimepassColors.current.onBackground,
                    style = labelColors
                )
                Image(
                    painter = painterResource(2131232209),
                    contentDescription = null,
                    modifier = Modifier.height(labelHeight)
                )
            }
        }
    }
}
