package app.memes.ui

import androidx.constraintlayout.compose.ConstrainScope

// Pins the top edge to the parent's top and centres horizontally between the parent's edges.
class ConstrainToParent : (ConstrainScope) -> Unit {
    /**
     * The horizontal link with default bias centres the element between the parent's start and
     * end.
     */
    operator override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            linkTo(parent.start, parent.end)
        }
    }

    companion object {
        /**
         * Single shared instance, so callers don't allocate a new lambda on every composition.
         */
        val Instance = ConstrainToParent()
    }
}
