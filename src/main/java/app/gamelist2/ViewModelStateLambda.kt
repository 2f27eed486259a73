/*
 * Reads the grid's current first visible item index on every call, for derived state.
 */
package app.gamelist2

import androidx.compose.foundation.lazy.grid.LazyGridState

class FirstVisibleItemIndexLambda(private val stateHolder: LazyGridState) : Function0<Int> {
    override fun invoke(): Int {
        return stateHolder.firstVisibleItemIndex
    }
}
