/*
 * Holds the named colour roles that screens read instead of raw palette values; TimepassDefaults
 * builds one light and one dark instance from TimepassColors, and TimepassTheme provides the
 * chosen one to its content.
 */
package app.theme.tokens

import androidx.compose.ui.graphics.Color

/**
 * Every role but the last two must be passed in. As a data class, a variant is made with copy, as
 * TimepassTheme does for primary, and two schemes holding equal colours compare equal.
 */
data class TimepassColorScheme(
    // Background & Surface
    val background: Color,
    val onBackground: Color,
    val onBackgroundVariant: Color,
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val surface: Color,
    val onSurface: Color,
    val dividerColor: Color,
    val dividerVariantColor: Color,

    // Accent / Utility
    val infoColor: Color,
    val errorColor: Color,
    val widgetBgColor: Color,
    val widgetTextColor: Color,
    val timerBgColor: Color,
    val timerTextColor: Color,
    val warningColor: Color,
    val toggleColor: Color,
    val tagSuccessColor: Color,

    val disabledButtonColor: Color,
    val illustrationBgColor: Color,
    val enabledButtonColor: Color,
    val helperTextBgColor: Color,
    val helperTextColor: Color,
    val buttonOutlineColor: Color,
    val descTextColor: Color,

    val similarGameCardBorderColor: Color,
    val tryAgainCtaBgColor: Color,

    // Game Stats
    val gameStatsTextColor: Color,
    val gameStatsIconColor: Color,

    // Meme Steps Track Component
    val memeStepsTrackColor: Color,
    val memeStepsTrackTextColor: Color,
    val memeStepsTrackStrokeColor: Color,
    val memeStepsTrackBackgroundColor: Color,

    // Presence dot and label of the friend cards, the same in both schemes
    val onlineColor: Color = TimepassColors.slateGray,
    val offlineColor: Color = TimepassColors.lavenderGray
)
