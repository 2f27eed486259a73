package app.theme.tokens

import q2.w_2

/**
 * This holds every color role that the theme hands out. All fields are required, so adding a role
 * means filling it in both defaultScheme and darkScheme. Being a data class lets TimepassTheme
 * swap a single role through copy.
 */
data class TimepassColorScheme(
    // Background & Surface
    val background: w_2,
    val onBackground: w_2,
    val onBackgroundVariant: w_2,
    val primary: w_2,
    val onPrimary: w_2,
    val secondary: w_2,
    val onSecondary: w_2,
    val surface: w_2,
    val onSurface: w_2,
    val dividerColor: w_2,
    val dividerVariantColor: w_2,

    // Accent / Utility
    val infoColor: w_2,
    val errorColor: w_2,
    val widgetBgColor: w_2,
    val widgetTextColor: w_2,
    val timerBgColor: w_2,
    val timerTextColor: w_2,
    val warningColor: w_2,
    val toggleColor: w_2,
    val tagSuccessColor: w_2,

    val disabledButtonColor: w_2,
    val illustrationBgColor: w_2,
    val enabledButtonColor: w_2,
    val helperTextBgColor: w_2,
    val helperTextColor: w_2,
    val buttonOutlineColor: w_2,
    val descTextColor: w_2,

    val similarGameCardBorderColor: w_2,
    val tryAgainCtaBgColor: w_2,

    // Game Stats
    val gameStatsTextColor: w_2,
    val gameStatsIconColor: w_2,

    // Meme Steps Track Component
    val memeStepsTrackColor: w_2,
    val memeStepsTrackTextColor: w_2,
    val memeStepsTrackStrokeColor: w_2,
    val memeStepsTrackBackgroundColor: w_2
)
