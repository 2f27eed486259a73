package li

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.theme.tokens.AppTheme

/**
 * The text styles that the meme name sheet (dorrera.ui.MemeEditorContent2) uses, under the names
 * it reads them by, taken from the app's typography.
 */
class AppTypography(val headingSmallSemiBold: TextStyle, val captionRegular: TextStyle)

/** The app's typography as [AppTypography]. */
@Composable
@ReadOnlyComposable
fun appTypography(): AppTypography = AppTheme.typography.let { AppTypography(it.title2Medium, it.label2Regular) }
