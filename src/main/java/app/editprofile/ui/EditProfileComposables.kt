/*
 * Holds reusable composable slot lambdas for the edit profile screen: the title, the save label,
 * field labels, the username icon, a back-arrow icon and a status line for username checks. Each
 * one is stored once as a value in an object, so callers pass the same lambda instance instead of
 * building a new one on every recomposition. The text slots that set a font all use
 * satoshiFontFamily.
 */
package app.editprofile.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.syvalix.timepass.R
import profile.UsernameStatus
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces.satoshiFontFamily

object EditProfileComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.edit_profile),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = satoshiFontFamily
        )
    }
    /**
     * Shows the auto-mirrored back arrow, which flips in right-to-left layouts, and gives it no
     * content description.
     */
    val dividerLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
    val saveLabelLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save), fontSize = 20.sp, fontWeight = FontWeight.SemiBold,fontFamily = satoshiFontFamily)}
    val yourNameLambda: @Composable () -> Unit = { Text(stringResource(R.string.your_name)) }
    /**
     * Has the content signature that AnimatedContent expects, so it renders one UsernameStatus for
     * each animated state. Both when expressions must cover every status, so adding a status means
     * updating both of them.
     */
    val statusLambda: @Composable AnimatedContentScope.(UsernameStatus) -> Unit =
        { state ->
            Text(
                when (state) {
                    // Reset shows empty text in a transparent color, so nothing is visible for
                    // that state.
                    UsernameStatus.Reset -> ""
                    UsernameStatus.Invalid ->
                        "Invalid Username:\n1) Username should have 6-15 letters\n2) Username should not have spaces or special characters"
                    UsernameStatus.Validating -> "Checking availability..."
                    UsernameStatus.Success -> "Available"
                    UsernameStatus.Taken -> "Username not available"
                    UsernameStatus.Error -> "Error. Please try again later"
                },
                Modifier.fillMaxWidth(1f),
                when (state) {
                    UsernameStatus.Reset -> Color.Transparent
                    UsernameStatus.Validating -> AppTheme.colors.descTextColor
                    UsernameStatus.Success -> AppTheme.colors.tagSuccessColor
                    // Invalid, Taken and Error share the error color, Success alone uses the
                    // success color, and Validating uses the muted description color.
                    UsernameStatus.Invalid, UsernameStatus.Taken, UsernameStatus.Error -> AppTheme.colors.errorColor
                },
                fontFamily = satoshiFontFamily
            )
        }
    val userNameLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.user_name))
    }

    val iconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.username_icon), null)
    }
}
