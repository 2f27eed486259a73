package transition

import coil.request.ImageResult

interface Transition {

    /**
     * Run the transition.
     */
    fun transition()

    interface TransitionFactory {

        /**
         * Create a [Transition] for the [target].
         */
        fun create(target: DrawableTarget, result: ImageResult): Transition

        companion object {
            /**
             * Applies results immediately, with no animation.
             */
            val DEFAULT = DirectTransition.DirectTransitionFactory()
        }
    }
}
