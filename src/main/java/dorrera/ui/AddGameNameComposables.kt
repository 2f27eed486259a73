/*
 * Holds two fixed composable slot lambdas: a bold "Add Game Name" title and a 24 dp close icon,
 * both tinted with the theme's onBackground color.
 */
package dorrera.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

object AddGameNameComposables {
    val addGameNameLambda: @Composable () -> Unit = {
        Text(
            text = "Add Game Name",
            color = AppTheme.colors.onBackground,
            style = AppTheme.typography.title2Bold
        )
    }
    /**
     * No content description is given, so accessibility services read no label for this icon.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_round_close_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.onBackground,
        )
    }
}
