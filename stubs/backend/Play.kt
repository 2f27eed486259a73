// The stand-in server's routes of the play part, which TimepassBackend hands on to: a player's
// delete of a meme game (DELETE game/meme/{uuid}), as the delete sheet of a meme game calls it.
package backend

import backend.TimepassBackend.Reply

/** Deletes meme games from [memes] (the server's meme games by uuid), each only by the player who made it. */
internal class Play(private val memes: MutableMap<String, out Map<String, Any?>>) {
    fun deleteMeme(uuid: String, user: TimepassBackend.User): Reply {
        val meme = memes[uuid] ?: return Reply(404, mapOf("success" to false, "message" to "No such meme game"))
        if (meme["user"] != user.uuid) return Reply(403, mapOf("success" to false, "message" to "Only its maker can delete a meme game"))
        memes.remove(uuid)
        return Reply(200, mapOf("success" to true, "message" to "Meme game deleted"))
    }
}
