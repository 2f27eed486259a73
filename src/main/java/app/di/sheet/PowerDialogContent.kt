/*
 * Same body as AdDialogContent: a composable lambda that renders the dialog's ad section and
 * updates when adLoaded changes.
 */
package app.di.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PowerDialogContent(
    private val size: Float,
    private val adLoaded: MutableState<Boolean>,
    private val dialogFragment: PowerPurchaseDialog
) : @androidx.compose.runtime.Composable () -> Unit {
    @Composable
    override fun invoke() {
        dialogFragment.PowerAdSection(adAvailable = adLoaded.value, spacing = size)
    }
}
