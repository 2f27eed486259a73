package com.syvalix.timepass.ui.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the room screens that do not follow the light or dark theme. */
object ThemeColors {
    /** The lobby's room-code bar, under white text. */
    val roomInfoBackground = Color(0xFF1565C0)
}
