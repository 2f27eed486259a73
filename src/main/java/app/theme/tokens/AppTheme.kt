/*
 * One object to read theme tokens from. Three getters give the current colours, type and shapes.
 * The other properties expose the locals themselves under several names, for callers that provide
 * or read a local directly.
 */
package app.theme.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The tokens that screens draw with, read from the composition locals that
 * TimepassDefaults.TimepassTheme provides, so they follow the light or dark scheme in force.
 */
object AppTheme {
    /**
     * ReadOnlyComposable fits because these getters only read a local, so composition adds no
     * group for them.
     */
    val colors: TimepassColorScheme
        @Composable @ReadOnlyComposable get() = LocalTimepassColors.current

    val typography: TimepassTypography
        @Composable @ReadOnlyComposable get() = LocalTimepassTypography.current

    val shapes: TimepassShape
        @Composable @ReadOnlyComposable get() = LocalTimepassShapes.current

    // play: the composition locals themselves, for the callers that read them (DeleteDialogButtons).
    val localColors = LocalTimepassColors
    val localTypography = LocalTimepassTypography

    // challenges part: the colour local under the name the challenge cards and the turns screen read.
    @get:JvmName("getLocalColorsLocal")
    val LocalColors get() = LocalTimepassColors

    // avatars: the colours' local under the name the VIP avatars' screens read (AvatarScreens).
    val LocalColorScheme = LocalTimepassColors

    // The typography local under the name that the shop's button contents read (ShopComposables).
    @get:JvmName("getLocalTypographyLocal")
    val LocalTypography get() = LocalTimepassTypography
}
