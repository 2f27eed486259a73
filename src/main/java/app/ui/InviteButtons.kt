/*
 * Holds the shared content lambda for invite buttons. It shows a single text with the localised
 * invite string, in the info colour read from the theme's composition local when it composes.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import com.syvalix.timepass.R

object InviteButtons {

    val inviteButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.invite),
            color = LocalColorScheme.current.infoColor
        )
    }
}
