/*
 * Copies each phone number that the preferences flow emits into a shared reference holder, storing
 * an empty string for null, so other code can read the latest value.
 */
package app.payments

import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class RazorPayKeyLoader(
    private val activity: MainActivity,
    private val keyHolder: Ref.ObjectRef<String>,
    ) {

        /**
         * Does not return until the preferences flow completes.
         */
        suspend fun load(){
            activity.timepassPreferences.phoneNumberFlow.collect(KeyCollector(keyHolder))
        }

    class KeyCollector(
        private val keyHolder: Ref.ObjectRef<String>,
    ): FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            keyHolder.element = value ?: ""
        }
    }
}
