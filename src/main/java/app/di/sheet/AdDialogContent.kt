/*
 * Wraps the dialog's ad section as a composable lambda, reading adLoaded on each composition so
 * the section follows ad availability.
 */
package app.di.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AdDialogContent(
    private val size: Float,
    private val adLoaded: MutableState<Boolean>,
    private val dialogFragment: PowerPurchaseDialog
) : @androidx.compose.runtime.Composable () -> Unit {
    @Composable
    override fun invoke() {
        dialogFragment.PowerAdSection(adAvailable = adLoaded.value, spacing = size)
    }
}
