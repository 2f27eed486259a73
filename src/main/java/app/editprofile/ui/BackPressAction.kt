/*
 * Forwards a back press to the activity's dispatcher; it does nothing when the activity is null.
 */
package app.editprofile.ui

import kotlin.Unit
import kotlin.jvm.functions.Function0

class BackPressAction(private val activity: androidx.activity.ComponentActivity?) : Function0<Unit> {
    override fun invoke() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
