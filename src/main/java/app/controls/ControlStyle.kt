// RippleTheme is deprecated at error level in Material 1.7; it is still read where the fallback
// ripple is on, so the theme is kept as written.
@file:Suppress("DEPRECATION_ERROR")

package app.controls

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object ControlStyle : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        val bc = LocalContentColor.current
        val isLight = !isSystemInDarkTheme()
        val bcBrightness = bc.luminance()
        // In dark theme a content color darker than 0.5 luminance would give an almost invisible
        // ripple, so white is used instead.
        if (!isLight && bcBrightness < 0.5)
            return Color.White
        else
            return bc
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val isLight = !isSystemInDarkTheme()
        // Alpha is always taken as if the content color were black; only the light/dark flag
        // changes it.
        return RippleTheme.defaultRippleAlpha(Color.Black, isLight)
    }

}
