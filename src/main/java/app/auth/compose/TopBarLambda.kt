/*
 * Builds the actions content of the auth top bar, run by AuthContentLambda inside the RowScope of
 * TopAppBar's actions slot.
 */
package app.auth.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

class TopBarLambda(
    private val fragment: AuthFragment,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Outside splash login, a back-arrow IconButton is shown; on splash login, an outlined
        // Skip button with a 1 dp themed border and the current content colour is shown instead.
        // Both clicks end in trackLoginDismissed through separate handler classes.
        if (!fragment.isSplashLogin) {
            IconButton(
                onClick = SkipClickReference(fragment),
                content = AuthComposables.backIcon,
            )
        } else {
            OutlinedButton(
                onClick = SkipClickTopBarReference(fragment),
                border = BorderStroke(1.dp, AppTheme.colors.buttonOutlineColor),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = LocalContentColor.current),
                content = AuthComposables.skipButton,
            )
        }
    }
}
