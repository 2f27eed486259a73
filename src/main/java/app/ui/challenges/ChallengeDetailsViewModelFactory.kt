/*
 * Adapts the assisted ChallengeDetailsViewModel.Factory to ViewModelProvider.Factory, passing the
 * captured initial state to every create call, whatever class is requested.
 */
package app.ui.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ChallengeDetailsViewModelFactory(
    private val assistedFactory: ChallengeDetailsViewModel.Factory,
    private val initialMode: ChallengeState,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(initialMode) as T
    }
}
