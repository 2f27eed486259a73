/*
 * Passes the index that HistoryPagerContent.readIndex reads from indexState to the view model's f.
 */
package app.ui.challenges

import f1.j0_2
import x1.m3_2

class ObserveChallengeHistoryJob(
    private val viewModel: j0_2,
    private val indexState: m3_2<Int>
) {
    suspend fun run() {
        this.viewModel.f(HistoryPagerContent.readIndex(this.indexState))
    }
}
