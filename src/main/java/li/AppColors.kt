/*
 * Maps the app theme's colours onto the six names the name sheet reads.
 */
package li

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.tokens.AppTheme

/**
 * The colours that the meme name sheet (dorrera.ui.MemeEditorContent2) draws with, under the
 * names it reads them by, taken from the app's scheme in force.
 */
class AppColors(
    val surface: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val error: Color,
    val border: Color,
    val accent: Color,
)

/** The scheme in force as [AppColors]. */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppTheme.colors.let {
    /**
     * background becomes surface, onBackground and onBackgroundVariant the text colours,
     * dividerColor the border and primary the accent. A new set is built on every call.
     */
    AppColors(it.background, it.onBackground, it.onBackgroundVariant, it.errorColor, it.dividerColor, it.primary)
}
