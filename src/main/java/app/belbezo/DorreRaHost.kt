package app.belbezo

import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

@Composable
internal fun DorreRaHost(
    dorreRaFragment: DorreRaFragment
) {
    // The theme wraps the screen so AppTheme.colors resolves inside it.
    AppTheme {
        DorreRaScreen(dorreRaFragment)
    }
}
