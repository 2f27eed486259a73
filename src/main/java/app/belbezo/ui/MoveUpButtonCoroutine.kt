package app.belbezo.ui

import g1.a1_2

/**
 * Suspending wrapper around a1_2.f for the given view model.
 */
class MoveUpButtonCoroutine(private val viewModel: a1_2) {
    suspend fun moveUp() {
        a1_2.f(viewModel)
    }
}
