/*
 * Collects the data store's data flow into a PreferenceListFlow9Collector bound to avatarsState,
 * suspending for as long as that flow keeps emitting.
 */
package app.events

import app.preferences.PreferenceListFlow9Collector
import com.syvalix.timepass.app.utils.BaseViewModel

class FetchAndUpdateAvatarsStep(private val viewModel: BaseViewModel) {
    suspend operator fun invoke() {
        val avatarsState = viewModel.avatarsState
        viewModel.dataStore.store.data
            .collect(PreferenceListFlow9Collector(avatarsState))
    }
}
