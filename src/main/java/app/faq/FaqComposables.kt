package app.faq

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import t1.b_2

/**
 * Holds a composable lambda so the same icon content can be passed around without creating a new
 * lambda each time.
 */
object FaqComposables {
    /**
     * Shows a filled icon without a content description.
     */
    val contentLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = b_2.a(),
            contentDescription = null
        )
    }
}
