/*
 * Collects the repository's feed flow, with errors swallowed, and folds each response into
 * gameFeed. With no feed yet the response is stored as is; otherwise its results are appended and
 * its paging fields copied onto the existing feed object, which is set back.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SubscribeFavouriteStream(private val viewModel: BaseViewModel) {
    suspend operator fun invoke() {
        viewModel.svgRepository.getFeedFlow().catch { }.collect { response ->
            val currentFeed = viewModel.gameFeed.value
            if (currentFeed != null) {
                val mergedList = currentFeed.results.toMutableList()
                // resetFeed is read on every emission, so while it stays true each new page
                // replaces the list instead of extending it.
                if (viewModel.resetFeed) mergedList.clear()
                mergedList.addAll(response.results)
                currentFeed.apply {
                    results = mergedList
                    currentPage = response.currentPage
                    next = response.next
                    totalPage = response.totalPage
                    count = response.count
                    experiment = response.experiment
                }
                viewModel.gameFeed.setValue(currentFeed)
            } else viewModel.gameFeed.setValue(response)
        }

    }
}
