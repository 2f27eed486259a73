/*
 * Holds reusable button content lambdas, each typed as a composable RowScope extension so it can
 * be passed as a Material 3 button's content slot. Every label uses Typefaces.satoshiFontFamily,
 * stays on one line and ends in an ellipsis when it does not fit.
 */
package app.notification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import q2.w_2
import s3.y_2
import t1.g_2

object ButtonComposables {

    /**
     * Draws the icon first, then the accept label 8 dp to its right; the label string comes from a
     * library's R class rather than the app's own R.
     */
    val acceptIconButton : @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = g_2.a(),
            "Accept Icon"
        )
        Text(
            stringResource(
                com.ironsource.sdk.mediation.R.string.accept,
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = w_2.e,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /**
     * Renders the same icon, label resource, color and text styling as acceptIconButton.
     */
    val acceptIconButtonAlt : @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = g_2.a(),
            "Accept Icon"
        )
        Text(
            stringResource(
                com.ironsource.sdk.mediation.R.string.accept,
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = w_2.e,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /**
     * Text-only content: unlike the accept buttons it has no icon, and its string comes from the
     * app's own R.
     */
    val joinButton : @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.join
            ),
            color = w_2.e,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /**
     * Wraps its children in its own Row, so icon and text sit 1 dp apart and vertically centered
     * whatever the enclosing button's arrangement; the text is 14 sp against the others' 16 sp
     * and, with no explicit color, takes the surrounding content color.
     */
    val updateAppButton : @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.CenterVertically,
        ){
            // With contentDescription null, accessibility services skip this icon and rely on the
            // text beside it.
            Icon(
                painterResource(R.drawable.upgrade),
                contentDescription = null,
            )
            Text(
                stringResource(R.string.update_app),
                fontSize = 14.sp,
                fontWeight = y_2.f,
                fontFamily = Typefaces.satoshiFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
