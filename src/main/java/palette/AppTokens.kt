package palette

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.tokens.AppTheme

/**
 * The colours that the offer of downloads (DownloadOfflineDialog) draws with, taken from the
 * theme in force: the sheet's background, its text and outlines, and the accent of its main button.
 */
class AppTokens(val background: Color, val content: Color, val accent: Color)

/** The [AppTokens] of the light or dark theme that TimepassTheme provides. */
@Composable
fun appTokens(): AppTokens = AppTheme.colors.let { AppTokens(it.background, it.onBackground, it.primary) }
