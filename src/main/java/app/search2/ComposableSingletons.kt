package app.search2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

/**
 * Holds composable lambdas as single object fields, so each is created once and callers share the
 * same instance instead of allocating a new one.
 */
object ComposableSingletons {

    //region Lambda-1
    val titleLambda: (@Composable () -> Unit) = {
        Icon(
            imageVector = t1.b_2.a(),
            contentDescription = null,
            tint = AppTheme.colorScheme.onBackground
        )
    }
    //endregion

    //region Lambda-2
    val subtitleLambda: (@Composable () -> Unit) = {
        Icon(
            imageVector = t1.m_2.a(),
            contentDescription = null,
            tint = AppTheme.colorScheme.infoColor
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
