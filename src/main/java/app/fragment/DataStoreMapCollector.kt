package app.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Casts each value to a nullable String; a non-string value throws here.
 */
class DataStoreMapCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing value is passed on as an empty string.
        downstream.emit((value as String?) ?: "")
    }
}
