/*
 * Static locals: when a provided value changes, everything under the provider recomposes, not only
 * the readers, which suits values that change rarely.
 */
package app.theme.tokens

import androidx.compose.runtime.staticCompositionLocalOf

// The composition locals that TimepassDefaults.TimepassTheme provides and AppTheme reads. Their
// defaults are the light set, so a composable drawn outside TimepassTheme still finds a value.

val LocalTimepassColors = staticCompositionLocalOf { TimepassDefaults.defaultScheme }

val LocalTimepassTypography = staticCompositionLocalOf { Typefaces.typography }

val LocalTimepassShapes = staticCompositionLocalOf { TimepassShapeDefaults.shapes }

val LocalTimepassSize = staticCompositionLocalOf { TimepassDefaults.defaultSize }
