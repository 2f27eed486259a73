/*
 * Fills the whole screen with a Surface whose background is the theme's background color in a
 * rectangular shape. It passes the given EditProfileFragment to EditProfileContent, which draws
 * inside that Surface.
 */
package app.editprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.tokens.AppTheme

@Composable
fun EditProfileScreen(
    state : EditProfileFragment
) {
    Surface(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background, RectangleShape),
        content = {
            EditProfileContent(state)
        }
    )
}
