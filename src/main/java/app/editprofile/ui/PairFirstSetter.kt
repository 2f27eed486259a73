/*
 * Returns a callback that writes the first element of pairs[index] into labelState.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState

fun PairFirstSetter(pairs: List<Pair<String, String>>, labelState: MutableState<String>): (Int) -> Unit {
    return { index -> labelState.value = pairs[index].first }
}
