// The stand-in backend's game reels (part of TimepassBackend, which routes to it): the games
// recommended as reels, which are the games of games.json with a video, in their recommendation
// rank, each with its video's address on this server; and the videos. A video here is only the
// opening box of an MP4 file: no video decodes under Robolectric, so the app's players open it and
// report that it cannot play, as a device without the codec would.
package backend

import com.sun.net.httpserver.HttpExchange

/** The reels over the games of [backend]. */
internal class Media(private val backend: TimepassBackend) {

    /** GET game/recommendation: a page ("p") of the games that have a reel. */
    @Suppress("UNCHECKED_CAST")
    fun recommendations(query: Map<String, String>): TimepassBackend.Reply {
        val reels = backend.games.values.filter { (it["property"] as Map<String, Any?>)["video"] != null }
            .sortedBy { (it["recommendation_rank"] as? Number)?.toInt() ?: Int.MAX_VALUE }
        return TimepassBackend.Reply(200, backend.paged(reels, query, itemsKey = "results") { game ->
            val property = game["property"] as Map<String, Any?>
            backend.game(game) + ("property" to property + ("video" to backend.baseUrl + "videos/" + property["video"]))
        } + ("experiment" to null))
    }

    /** GET videos/<file>: the video of a game whose reel names [file]. */
    @Suppress("UNCHECKED_CAST")
    fun serveVideo(exchange: HttpExchange, file: String) {
        val known = backend.games.values.any { (it["property"] as Map<String, Any?>)["video"] == file }
        // An ftyp box: size 24, brand isom, version 0x200, compatible brands isom and mp42.
        val bytes = if (!known) ByteArray(0) else byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() +
            byteArrayOf(0, 0, 2, 0) + "isommp42".toByteArray()
        exchange.responseHeaders.add("Content-Type", "video/mp4")
        exchange.sendResponseHeaders(if (known) 200 else 404, if (known) bytes.size.toLong() else -1)
        exchange.responseBody.write(bytes)
    }
}
