/*
 * Holds thirty TextStyles as one value. There are ten size steps, from heading1 down to label2,
 * and each step comes in Regular, Medium and Bold.
 */
package app.theme.tokens

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, two instances with equal styles compare equal, and copy() can replace a single
 * style. Every field is required, so a new step must be added to every constructor call.
 */
data class TimepassTypography(
    val heading1Regular: TextStyle,
    val heading2Regular: TextStyle,
    val heading3Regular: TextStyle,
    val heading4Regular: TextStyle,
    val heading5Regular: TextStyle,
    val title1Regular: TextStyle,
    val title2Regular: TextStyle,
    val bodyRegular: TextStyle,
    val label1Regular: TextStyle,
    val label2Regular: TextStyle,

    val heading1Medium: TextStyle,
    val heading2Medium: TextStyle,
    val heading3Medium: TextStyle,
    val heading4Medium: TextStyle,
    val heading5Medium: TextStyle,
    val title1Medium: TextStyle,
    val title2Medium: TextStyle,
    val bodyMedium: TextStyle,
    val label1Medium: TextStyle,
    val label2Medium: TextStyle,

    val heading1Bold: TextStyle,
    val heading2Bold: TextStyle,
    val heading3Bold: TextStyle,
    val heading4Bold: TextStyle,
    val heading5Bold: TextStyle,
    val title1Bold: TextStyle,
    val title2Bold: TextStyle,
    val bodyBold: TextStyle,
    val label1Bold: TextStyle,
    val label2Bold: TextStyle,
)
