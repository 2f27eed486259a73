/*
 * Composable wrapper that fills all available space with a Surface painted in the theme background
 * color and renders the profile content for the given fragment inside it.
 */
package app.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

class ProfileButtonContent(
    private val fragment: ProfileFragment,
) {
    @Composable
    operator fun invoke() {
        Surface(
            Modifier.fillMaxSize(1f),
            color = AppTheme.colors.background,
        ) {
            ProfileContentComposable(fragment)
        }
    }
}
