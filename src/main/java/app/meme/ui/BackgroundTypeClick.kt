/*
 * Hands the current step, read from the state, and the background-type key to the two-argument
 * callback.
 */
package app.meme.ui

import androidx.compose.runtime.State

class BackgroundTypeClick(
    private val bounce: Function2<Int, String, Unit>,
    private val lastStep: State<Int>
)
    : Function0<Unit> {
    override fun invoke(): Unit {
        bounce.invoke(DorreRaFragment.readStep(lastStep), "MEME_BACKGROUND_TYPE")
    }
}
