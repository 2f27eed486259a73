/*
 * Builds a new DownloadsPagingSource on each call, reading the view model's repository and
 * userUuid at that moment.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import downloads.DownloadsPagingSource

class LazyRepositoryProvider(private val vm: BaseViewModel) : () -> DownloadsPagingSource {
    override fun invoke(): DownloadsPagingSource {
        return DownloadsPagingSource(vm.svgRepository, vm.userUuid)
    }
}
