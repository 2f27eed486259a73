/*
 * Collects the view model's stored preference data into a PreferenceFlow7Collector built from
 * winsFlow, suspending until that flow ends or the coroutine is cancelled.
 */
package app.fragment

import app.preferences.PreferenceFlow7Collector
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel

class ProfileDataStoreCollector(
    private val model: ProfileViewModel,
) {
    suspend fun collect() {
        model.dataStore.dataStore.data.collect(
            PreferenceFlow7Collector(q10.`l0_2$a`(model.winsFlow)),
        )
    }
}
