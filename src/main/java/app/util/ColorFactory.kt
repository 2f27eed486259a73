package app.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The helper that screens reach through one name from many packages. It holds the colour
 * conversions the Compose screens call: a 0xAARRGGBB literal to a Color and back.
 */
object ColorFactory {
    fun fromArgb(argb: Long): Color = Color(argb)

    fun toArgb(color: Color): Int = color.toArgb()
}
