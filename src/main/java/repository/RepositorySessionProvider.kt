/*
 * Each invoke call builds a fresh ChatSession from the repository's api, the held AppConfig and
 * the token.
 */
package repository

import app.paging.ChatSession
import app.tournament2.AppConfig

class RepositorySessionProvider(
    private val repository: TimepassRepository,
    private val session: AppConfig,
    private val token: String,
) : () -> ChatSession {
    override fun invoke(): ChatSession {
        return ChatSession(
          api = repository.api,
          session = session,
          token = token,
        )
    }
}
