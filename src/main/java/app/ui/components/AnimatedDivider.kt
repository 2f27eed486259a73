package app.ui.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * AnimatedDivider - Composable lambda that renders [AnimatedDividerContent].
 */
val AnimatedDivider: ComposableLambda = composableLambdaInstance(
    key = 492207332,
    tracked = false,
    block = AnimatedDividerContent(),
)
