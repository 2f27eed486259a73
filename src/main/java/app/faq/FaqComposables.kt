/*
 * Holds a reusable composable lambda that draws the auto-mirrored back-arrow icon. It has no
 * content description, so accessibility services do not announce it.
 */
package app.faq

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object FaqComposables {
    /**
     * Shows a filled icon without a content description.
     */
    val contentLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }
}
