/*
 * Builds the light and dark colour schemes and one size set, and through TimepassTheme hands them,
 * with shapes and typography, to composable content. TimepassTheme picks a scheme from darkTheme,
 * whose default comes from isDarkTheme reading the app's stored night mode, optionally swaps the
 * light scheme's primary, then provides everything through composition locals so any nested
 * composable reads the active values.
 */
package app.theme.tokens

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object TimepassDefaults {
    /**
     * Light scheme; each role points at a palette entry, so several roles share one value and
     * change together when that entry changes.
     */
    val defaultScheme = TimepassColorScheme(
        background = TimepassColors.white,
        onBackground = TimepassColors.inkGray,
        onBackgroundVariant = TimepassColors.mistSlate,
        primary = TimepassColors.lightGreyBlue,
        onPrimary = TimepassColors.inkGray,
        secondary = TimepassColors.blushWhite2,
        onSecondary = TimepassColors.inkGray,
        surface = TimepassColors.lightSlate,
        onSurface = TimepassColors.ashGray,
        dividerColor = TimepassColors.lightSlate,
        dividerVariantColor = TimepassColors.mutedTeal,
        infoColor = TimepassColors.stoneGray,
        errorColor = TimepassColors.cornflower,
        widgetBgColor = TimepassColors.paleYellow,
        widgetTextColor = TimepassColors.ice,
        timerBgColor = TimepassColors.lightSlate,
        timerTextColor = TimepassColors.cornflower,
        warningColor = TimepassColors.honeydew,
        toggleColor = TimepassColors.mutedTeal,
        tagSuccessColor = TimepassColors.dustyRose,
        disabledButtonColor = TimepassColors.dustyBlue,
        illustrationBgColor = TimepassColors.creamLight,
        enabledButtonColor = TimepassColors.lemonLight,
        helperTextBgColor = TimepassColors.paleLilac,
        helperTextColor = TimepassColors.white,
        buttonOutlineColor = TimepassColors.mistSlate,
        descTextColor = TimepassColors.inkGray,
        similarGameCardBorderColor = TimepassColors.white,
        tryAgainCtaBgColor = TimepassColors.lemonLight,
        gameStatsTextColor = TimepassColors.smokyGray,
        gameStatsIconColor = TimepassColors.dustyBlue,
        memeStepsTrackColor = TimepassColors.paleGrayRose,
        memeStepsTrackTextColor = TimepassColors.slate,
        memeStepsTrackStrokeColor = TimepassColors.slate,
        memeStepsTrackBackgroundColor = TimepassColors.lightRose
    )

    /**
     * Dark scheme, chosen whenever darkTheme is true, which ignores TimepassTheme's onBackground
     * argument. Its memeStepsTrackColor is greyBlue copied at alpha 0.2, so that role is
     * translucent while the others keep their palette alpha.
     */
    val darkScheme = TimepassColorScheme(
        background = TimepassColors.deepTeal,
        onBackground = TimepassColors.lightSlate,
        onBackgroundVariant = TimepassColors.greyMauve,
        primary = TimepassColors.dustyPurple,
        onPrimary = TimepassColors.lightSlate,
        secondary = TimepassColors.lemonLight,
        onSecondary = TimepassColors.lightSlate,
        surface = TimepassColors.ashGray,
        onSurface = TimepassColors.lightSlate,
        dividerColor = TimepassColors.inkGray,
        dividerVariantColor = TimepassColors.steelGray,
        infoColor = TimepassColors.greyBlue,
        errorColor = TimepassColors.paleBlueGrey,
        widgetBgColor = TimepassColors.lilac,
        widgetTextColor = TimepassColors.pastelYellow,
        timerBgColor = TimepassColors.inkGray,
        timerTextColor = TimepassColors.paleBlueGrey,
        warningColor = TimepassColors.sageGreen,
        toggleColor = TimepassColors.steelGray,
        tagSuccessColor = TimepassColors.lightGreyBlue,
        disabledButtonColor = TimepassColors.steelGray,
        illustrationBgColor = TimepassColors.inkGray,
        enabledButtonColor = TimepassColors.ivory,
        helperTextBgColor = TimepassColors.paleMint,
        helperTextColor = TimepassColors.inkGray,
        buttonOutlineColor = TimepassColors.lightSlate,
        descTextColor = TimepassColors.greyMauve,
        similarGameCardBorderColor = TimepassColors.mistSlate,
        tryAgainCtaBgColor = TimepassColors.ivory,
        gameStatsTextColor = TimepassColors.smokyGray,
        gameStatsIconColor = TimepassColors.mistSlate,
        memeStepsTrackColor = TimepassColors.greyBlue.copy(alpha = 0.2f),
        memeStepsTrackTextColor = TimepassColors.greyBlue,
        memeStepsTrackStrokeColor = TimepassColors.greyBlue,
        memeStepsTrackBackgroundColor = TimepassColors.inkGray
    )

    /**
     * One size set for both themes; Dp(24f) equals 24.dp, and small, homeHorizontalPadding and
     * homeVerticalSpacing are all 12.
     */
    val defaultSize = TimepassSize(
        large = Dp(24f),
        medium = Dp(16f),
        small = Dp(12f),
        homeHorizontalPadding = Dp(12f),
        homeVerticalSpacing = Dp(12f)
    )

    /**
     * When darkTheme is not passed it is read from isDarkTheme at the call site, so the caller's
     * composition decides it.
     */
    @Composable
    fun TimepassTheme(
        darkTheme: Boolean = isDarkTheme,
        onBackground: Color? = null,
        content: @Composable () -> Unit
    ) {
        // Dark wins over onBackground: with darkTheme = true and onBackground = Color.Red, the
        // result is darkScheme unchanged.
        val colors = if (darkTheme) {
            darkScheme
        } else if (onBackground != null) {
            // A non-null onBackground replaces primary only, not the scheme's onBackground; the
            // copy is a new scheme on each composition, every other role kept from defaultScheme.
            defaultScheme.copy(
                primary = onBackground
            )
        } else {
            defaultScheme
        }
        // A new value is produced on each composition of TimepassTheme and provided through
        // LocalIndication below.
        val ripple = ripple()

        // An inner TimepassTheme provides its own values for its subtree only, shadowing the outer
        // one; content runs once inside with all five locals set.
        CompositionLocalProvider(
            LocalTimepassColors provides colors,
            LocalTimepassTypography provides Typefaces.typography,
            LocalTimepassShapes provides TimepassShapeDefaults.shapes,
            LocalTimepassSize provides defaultSize,
            LocalIndication provides ripple,
            content = content
        )
    }

    // Stored mode 1 forces light, 2 forces dark, anything else follows the system.
    val isDarkTheme: Boolean
        /**
         * A composable getter, so it can only be read during composition, and it is computed on
         * every read, not cached. Modes other than 1 and 2, such as MODE_NIGHT_FOLLOW_SYSTEM (-1)
         * or the unset default, fall to isSystemInDarkTheme.
         */
        @Composable get() = when (AppCompatDelegate.getDefaultNightMode()) {
            1 -> false
            2 -> true
            else -> isSystemInDarkTheme()
        }
}
