/*
 * Holds a shared header composable that renders ExperimentFlow.Content().
 */
package app.membership.ui

import androidx.compose.runtime.Composable

object HeaderComposables {

    val headerLambda: @Composable () -> Unit = {
            ExperimentFlow.Content()
    }
}
