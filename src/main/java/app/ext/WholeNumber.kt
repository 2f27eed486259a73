package app.ext

import kotlin.math.roundToInt

/** A price in coins as the buttons show it: the nearest whole number (in-game products' prices are floats). */
fun Float.toWholeNumber(): Int = roundToInt()
