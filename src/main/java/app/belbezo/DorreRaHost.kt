/*
 * Wraps the template screen in the app's theme so its colours and typography apply.
 */
package app.belbezo

import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults

@Composable
internal fun DorreRaHost(
    dorreRaFragment: DorreRaFragment
) {
    TimepassDefaults.TimepassTheme {
        DorreRaScreen(dorreRaFragment)
    }
}
