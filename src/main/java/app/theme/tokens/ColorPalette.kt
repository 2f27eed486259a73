/*
 * Constant colours plus one helper; nothing here reads the theme.
 */
package app.theme.tokens

import androidx.compose.ui.graphics.Color

/**
 * The colours of the bet chips that a challenge offers (app.shop): they sit on the dark, see-through
 * panel of the challenge's button, so an unpicked chip is a faint white that the picked one
 * (a brighter white) stands out from, with white text and a gold coin.
 */
object ColorPalette {
    /**
     * An alpha byte of 0x33 is 51 of 255, about 20% opacity.
     */
    val highlight = Color(0x33FFFFFF)
    val cardContent = Color.White
    val coinTint = Color(0xFFFFC107)
    val shade = Color.Black
    // membership screen: plain white and black text
    val White = Color.White
    val Black = Color.Black

    /**
     * Returns a copy with only the alpha replaced; the given colour is unchanged.
     */
    fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}
