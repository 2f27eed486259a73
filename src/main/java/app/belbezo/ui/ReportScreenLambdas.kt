/*
 * Holds two composable content lambdas as object fields, so each is created once and then shared.
 * One is a bold title showing the meme_games string; the other is a camera-access button label.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

internal object ReportScreenLambdas {
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.meme_games),
            style = AppTheme.typography.title2Bold
        )
    }

    /**
     * Typed as a RowScope extension so it can serve as a button's content; it places the camera
     * icon and the access_camera text in a nested Row, 8 dp apart and vertically centred.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the text; the tint follows the surrounding content colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = null,
                tint = LocalContentColor.current
            )
            Text(
                text = stringResource(id = R.string.access_camera),
                style = AppTheme.typography.bodyBold
            )
        }
    }
}
