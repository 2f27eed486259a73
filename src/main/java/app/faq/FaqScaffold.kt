package app.faq

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

/** The FAQ screen's scaffold: full screen on the theme's background, the FAQ screen as content. */
class FaqScaffold(
    val model: FaqsFragment
) {

    @Composable
    operator fun invoke() {
        // Fills the screen and uses the theme's background colour from the colour scheme
        // local; the FAQ screen is the scaffold content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = AppTheme.colors.background,
        ) {
            FaqScreenContent(model)()
        }
    }
}
