package app.theme.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The tokens that screens draw with, read from the composition locals that
 * TimepassDefaults.TimepassTheme provides, so they follow the light or dark scheme in force.
 */
object AppTheme {
    val colors: TimepassColorScheme
        @Composable @ReadOnlyComposable get() = LocalTimepassColors.current

    val typography: TimepassTypography
        @Composable @ReadOnlyComposable get() = LocalTimepassTypography.current

    val shapes: TimepassShape
        @Composable @ReadOnlyComposable get() = LocalTimepassShapes.current

    // challenges part: the colour local itself, as the challenge cards and the turns screen read it.
    val localColors get() = LocalTimepassColors
    @get:JvmName("getLocalColorsLocal")
    val LocalColors get() = LocalTimepassColors
}
