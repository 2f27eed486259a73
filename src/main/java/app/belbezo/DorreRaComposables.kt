package app.belbezo

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.challenges.ui.ProfileHeader
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

/**
 * Each block is a stateless singleton lambda, so recompositions reuse the same instance instead
 * of allocating new content.
 */
object DorreRaComposables {
    @JvmField
    val chooseTemplateTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.choose_game_template), style = AppTheme.typography.title2Bold)
    }

    // The content description is passed literally, so accessibility readers announce this exact
    // text in every locale.
    @JvmField
    val retryButton: @Composable () -> Unit = {
        Icon(Icons.Filled.Refresh, "Retry Button")
    }

    // Every placeholder cell renders the same shimmer card, as tall as it is wide.
    @JvmField
    val loadingItem: @Composable () -> Unit = {
        ProfileHeader(Modifier.aspectRatio(1f))
    }
}
