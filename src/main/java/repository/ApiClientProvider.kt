/*
 * Each invoke call builds a new TransactionsPagingSource over the repository's api.
 */
package repository

import coins.paging.TransactionsPagingSource

class ApiClientProvider(
    private val repository: TimepassRepository,
) : () -> TransactionsPagingSource {
    override fun invoke() = TransactionsPagingSource(
      api = repository.api,
    )
}
