/*
 * Callable action that sets the held Boolean state to false, so composables reading it recompose.
 */
package app.editprofile.ui

import kotlin.Unit
import kotlin.jvm.functions.Function0

import androidx.compose.runtime.MutableState

class SetFalseAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
