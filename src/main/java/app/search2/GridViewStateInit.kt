/*
 * Supplies the initial value of the saved layout flag, which starts as false.
 */
package app.search2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object GridViewStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
