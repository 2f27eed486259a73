/*
 * Holds three composable lambdas, each drawing one icon with no content description. Because they
 * are stored as values in a singleton object, every caller that passes one as slot content shares
 * the same instance.
 */
package app.search2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh

/**
 * The first two lambdas use Material vector icons tinted from AppTheme colours. The third loads a
 * drawable resource and keeps Icon's default tint, which follows the surrounding content colour.
 */
object ComposableSingletons {

    //region Lambda-1
    val titleLambda: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = AppTheme.colors.onBackground
        )
    }
    //endregion

    //region Lambda-2
    val subtitleLambda: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = null,
            tint = AppTheme.colors.infoColor
        )
    }
    //endregion

    //region Lambda-3
    val arrowIconLambda: (@Composable () -> Unit) =
        {
            Icon(
                painter = painterResource(R.drawable.arrow_upward),
                contentDescription = null
            )
        }
    //endregion
}
