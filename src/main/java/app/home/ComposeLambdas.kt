/*
 * Holds two composable lambdas, one for normal use and one for previews, that both draw a
 * full-width LoadingPager.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.tournament.LoadingPager

object ComposeLambdas {
    val indicatorLambda: @Composable () -> Unit = {
        LoadingPager(modifier = Modifier.fillMaxWidth())
    }

    val indicatorPreviewLambda: @Composable () -> Unit = {
        LoadingPager(modifier = Modifier.fillMaxWidth())
    }
}
