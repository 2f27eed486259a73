package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The background behind a game control button that asks for one (controlButton's showBg): a
 * translucent black, so the white icon stays readable over whatever the game draws.
 */
val ButtonBG = Color(0x66000000)
