// The stand-in server's route of the likes sheet (rest2), which TimepassBackend hands on to: the
// users who liked a meme game (GET game/meme-like/{uuid}), as the likes sheet pages through them.
package backend

import backend.TimepassBackend.Reply

/**
 * Lists the users in [memeLikes] (the uuids of the users who like each meme game) as [card] shows a
 * user to the one who asks.
 */
internal class Likes(
    private val backend: TimepassBackend,
    private val memeLikes: Map<String, Set<String>>,
    private val card: (TimepassBackend.User, TimepassBackend.User) -> Map<String, Any?>,
) {
    fun likers(memeId: String, query: Map<String, String>, viewer: TimepassBackend.User): Reply {
        val likers = memeLikes[memeId].orEmpty().mapNotNull { uuid -> backend.users.values.firstOrNull { it.uuid == uuid } }
        return Reply(200, backend.paged(likers, query, "page_number", "results") { card(it, viewer) })
    }
}
