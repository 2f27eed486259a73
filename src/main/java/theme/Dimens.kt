/*
 * Exposes the theme's default size tokens under one object that layout code can reference.
 */
package theme

import app.theme.tokens.TimepassDefaults
import app.theme.tokens.TimepassSize

/** The spacing that the likes sheet lays out with: the theme's size set. */
object Dimens {
    val spacing: TimepassSize = TimepassDefaults.defaultSize
}
