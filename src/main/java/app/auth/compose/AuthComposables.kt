/*
 * Keeps the auth screen's reusable composable contents as stored lambda values, so callers can
 * pass them straight into slot parameters: AuthContentLambda uses emptyContent as the top bar
 * title, and TopBarLambda uses backIcon or skipButton as button content. The ErrorMessage name
 * used by loginContent is only an import alias of material3 Text, so it renders an ordinary text
 * label. termsFooter is the only piece with behaviour: it reads the theme and the platform URI
 * handler during composition and gives the handler to OpenTermsAction for the link tap.
 */
package app.auth.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text as ErrorMessage
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Composable components for Authentication UI.
 */
object AuthComposables {
    /**
     * Shown while a login is in progress.
     */
    val loginContent: @Composable () -> Unit = {
        ErrorMessage(text = "Logging in...")
    }
    /**
     * Renders nothing, for places that require a slot but should stay blank, such as the top bar
     * title.
     */
    val emptyContent: @Composable () -> Unit = {}
    /**
     * contentDescription is null, so accessibility services get no label for this icon from here.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
    /**
     * RowScope content for the outlined skip button.
     */
    val skipButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.skip_login),
            style = AppTheme.typography.label1Bold,
        )
    }
    /**
     * A full-width box with the theme background centres one row holding the plain sentence and
     * the underlined link, both at 12 sp.
     */
    val termsFooter: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxWidth(1.0f)
        Box(
            modifier = modifier.background(AppTheme.colors.background, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Read once so both texts share one font family and read as a single sentence.
                val fontFamily = Typefaces.satoshiFontFamily
                Text(
                    text = "By continuing, You agree to our ",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                    ),
                )
                // Read here because CompositionLocals are only reachable during composition; the
                // click action then keeps this handler.
                val uriHandler = LocalUriHandler.current
                Text(
                    text = "Terms & conditions",
                    modifier = Modifier.clickableNoRipple(onClick = OpenTermsAction(uriHandler)),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
