/*
 * A function object that writes each reported count straight into FriendsViewModel._requestCount,
 * so the latest call wins.
 */
package com.syvalix.timepass.app.ui.fragment.friends

/**
 * Receives the total of online friends that the paging source reports with its first page and
 * stores it in the view model's requestCount, which the "Online (n)" header shows.
 */
class TotalCountCallback(private val viewModel: FriendsViewModel) : (Int) -> Unit {
    override fun invoke(count: Int) {
        viewModel._requestCount.value = count
    }
}
