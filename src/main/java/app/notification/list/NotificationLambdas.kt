/*
 * Holds composable content lambdas as values on a single object. Each caller that passes one of
 * them, such as button content, gets the same instance every time.
 */
package app.notification.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

internal object NotificationLambdas {
    /**
     * The string is the icon's content description, which accessibility services read aloud.
     */
    val retryButtonContent: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, "Retry Button")
    }
    /**
     * Empty-state body for a lazy list item. It shows a ghost image 250dp square, padded 100dp
     * from the top, then a bold 22sp message 25dp below it, coloured from the current theme.
     */
    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        val colors = AppTheme.colors
        Image(
            painterResource(R.drawable.ic_ghost),
            null,
            Modifier
                .padding(top = 100.dp)
                .size(250.dp)
        )
        Text(
            stringResource(R.string.no_notifications),
            Modifier.padding(top = 25.dp),
            colors.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}
