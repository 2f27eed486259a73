package app.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// Maps the stored access token to whether a user is logged in.
class LoggedInFlow(private val source: MutableStateFlow<String>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            // Only an empty token counts as logged out, so any non-empty value, even whitespace,
            // emits true.
            collector.emit((it.length > 0))
        }
    }
}
