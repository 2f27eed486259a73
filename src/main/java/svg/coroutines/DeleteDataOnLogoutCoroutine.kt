/*
 * Calls deleteAllGames on the repository's local data source, then emits one Unit downstream once
 * that call returns.
 */
package svg.coroutines

import kotlinx.coroutines.flow.FlowCollector

/** Flow body for [SvgRepositoryImpl.deleteRequiredDataOnLogout]. */
private class DeleteDataOnLogoutCoroutine(
    private val downstream: FlowCollector<Unit>,
    private val repository: SvgRepositoryImpl
) {
    suspend fun run() {
        repository.localDataSource.deleteAllGames()
        downstream.emit(Unit)
    }
}
