package app.auth.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.clickableNoRipple
import t1.backArrowIcon
import app.banner.ErrorMessage

/**
 * Composable components for Authentication UI.
 */
object AuthComposables {
    /**
     * Shown while a login is in progress. When the changed bits say nothing new and the composer
     * may skip, the body is skipped and the message is left as it is.
     */
    val loginContent = ComposableLambda(
        key = -814940221,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ErrorMessage(text = "Logging in...", modifier = null, composer = composer, changed = 48, 1)
        }
    }
    /**
     * Has no content, so it can fill a required title slot and still draw nothing.
     */
    val emptyContent = ComposableLambda(
        key = 2079230481,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
    /**
     * Back-arrow icon for the non-splash top bar. contentDescription is null, so accessibility
     * services get no label for it.
     */
    val backIcon = ComposableLambda(
        key = -1592476546,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                imageVector = backArrowIcon(),
                contentDescription = null,
                modifier = null,
                tint = 0L,
                composer = composer,
                changed = 48,
                12,
            )
        }
    }
    /**
     * RowScope content for the outlined skip button. The skip test uses mask 0x51 rather than 0xb
     * because the scope parameter takes up extra bits.
     */
    val skipButton = ComposableLambda(
        key = 1509781532,
        tracked = false,
    ) { scope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text = composer.stringResource(R.string.skip_login),
                modifier = null,
                style = composer.consume(AppTheme.typography).label1Bold,
            )
        }
    }
    /**
     * Full-width footer on the theme background. Only the "Terms & conditions" text responds to
     * taps; the lead-in sentence does not.
     */
    val termsFooter = ComposableLambda(
        key = -1459883690,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxWidth(1.0f)
            Box(
                modifier = modifier.background(composer.consume(AppTheme.colors).background, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = androidx.compose.foundation.layout.f_2.g(Modifier, 5, 8),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val fontFamily = Typefaces.primary
                    Text(
                        text = "By continuing, You agree to our ",
                        modifier = null,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.c,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    // The handler is read while composing, because a composition local cannot be
                    // read later from inside the click callback.
                    val uriHandler = LocalUriHandler.current
                    Text(
                        text = "Terms & conditions",
                        modifier = Modifier.clickableNoRipple(onClick = OpenTermsAction(uriHandler)),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.d,
                            fontFamily = fontFamily,
                            textDecoration = TextDecoration.c,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        }
    }
}
