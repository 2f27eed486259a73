package app.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import com.syvalix.timepass.app.ui.activity.MainActivity

/**
 * The helper that screens reach through one name from many packages. It holds the colour
 * conversions the Compose screens call (a 0xAARRGGBB literal to a Color and back) and the lookup
 * of the MainActivity that hosts a screen.
 */
object ColorFactory {
    fun fromArgb(argb: Long): Color = Color(argb)

    fun toArgb(color: Color): Int = color.toArgb()

    /** The MainActivity that hosts [fragment]; null while it is detached or hosted elsewhere. */
    @JvmStatic
    fun findMainActivity(fragment: Fragment): MainActivity? = fragment.activity as? MainActivity
}
