/*
 * Compare-and-set loops update a MutableStateFlow without losing concurrent writes. Each one reads
 * the value, builds a replacement and retries if another writer changed the value in between.
 */
package app.ui.compose

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<UiState<T>?>.updateSuccessData(function: (T) -> T) {
    while (true) {
        val currentState = value

        // Only a SuccessState is transformed. Null, loading and error states are written back
        // unchanged.
        val newState = if (currentState is UiState.SuccessState) {
            UiState.SuccessState(function(currentState.data))
        } else {
            currentState
        }

        if (compareAndSet(currentState, newState)) {
            break
        }
    }
}

fun <K, V> MutableStateFlow<Map<K, V>>.updateMap(function: (MutableMap<K, V>) -> Unit) {
    while (true) {
        val currentState = value

        // The lambda edits a copy, never the flow's own map, and it can run more than once when a
        // retry happens.
        val newData = currentState.toMutableMap()
        function(newData)

        if (compareAndSet(currentState, newData)) {
            break
        }
    }
}

/** [updateMap] as the meme game's delete calls it: the flow first, the copy edited as the receiver. */
@JvmName("updateMapOf")
fun <K, V> updateMap(flow: MutableStateFlow<Map<K, V>>, function: MutableMap<K, V>.() -> Unit) = flow.updateMap(function)
