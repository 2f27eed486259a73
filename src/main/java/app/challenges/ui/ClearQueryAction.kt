/*
 * Click handler that clears the view model's search query.
 */
package app.challenges.ui

import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel

class ClearQueryAction(private val viewModel: SearchOpponentViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.clearQuery()
    }
}
