/*
 * Click action that opens the continue-playing category, pairing a fixed key with its localized
 * title.
 */
package app.home

import com.syvalix.timepass.R

internal class ContinuePlayingClick(private val viewModel: HomeFragment) : () -> Unit {
    override fun invoke() {
        val title = viewModel.getString(R.string.continue_playing)
        viewModel.openCategory("Continue Playing", title)
    }
}
