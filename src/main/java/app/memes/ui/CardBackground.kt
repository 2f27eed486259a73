/*
 * Sealed choice of card background: either a text style or a list of colors.
 */
package app.memes.ui

import androidx.compose.ui.text.TextStyle

sealed class CardBackground {
    data class Style(val style: TextStyle) : CardBackground()
    data class Color(val color: List<androidx.compose.ui.graphics.Color>) : CardBackground()
}
