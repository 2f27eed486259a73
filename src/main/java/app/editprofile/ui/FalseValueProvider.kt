/*
 * Creates a new Compose mutable Boolean state, starting at false, each time it is invoked.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlin.jvm.functions.Function0

object FalseValueProvider : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
