/*
 * Holds the text label of a login button as a RowScope lambda, so it can be passed directly as a
 * button's content.
 */
package app.leaderboard2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource

object LoginButtonComposables {
    /**
     * The label is resolved with stringResource while composing, so it follows the current
     * configuration.
     */
    val loginButtonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.login),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
