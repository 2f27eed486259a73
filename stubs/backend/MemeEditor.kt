// The stand-in backend's meme editor (part of TimepassBackend, which routes to it): a user's meme
// game is made step by step from a meme template (memes.json beside this file): the first saved
// step creates it as a draft, each later one sets that step's resource; the resources a user put
// in a step before are offered again. All state is in memory, so what one call changes the next
// call shows.
package backend

import java.util.concurrent.atomic.AtomicInteger

/** Creating and filling meme games over the [memes] and [templates] of [backend]. */
internal class MemeEditor(
    private val backend: TimepassBackend,
    private val memes: MutableMap<String, HashMap<String, Any?>>,
    private val templates: Map<String, List<Map<String, Any?>>>,
) {
    private val created = AtomicInteger()

    /** The editor's routes under game/meme, by method and path; null for any other. */
    fun route(method: String, segments: List<String>, query: Map<String, String>, body: Map<String, Any?>, user: TimepassBackend.User?): TimepassBackend.Reply? {
        if (segments.getOrNull(1) != "meme") return null
        user ?: return TimepassBackend.Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
        return when {
            method == "POST" && segments.size == 2 -> create(user, body)
            method == "PUT" && segments.size == 3 -> mine(segments[2], user)?.let { setStep(it, body) } ?: notFound()
            method == "POST" && segments.size == 4 && segments[2] == "previously-used-resources" -> usedBefore(user, query, body)
            else -> null
        }
    }

    private fun notFound() = TimepassBackend.Reply(404, mapOf("success" to false, "message" to "No such meme game"))

    /** The user's own meme game with this uuid. */
    private fun mine(uuid: String, user: TimepassBackend.User) = memes[uuid]?.takeIf { it["user"] == user.uuid }

    /** A new draft of the template's game, with the first step's resource. */
    private fun create(user: TimepassBackend.User, body: Map<String, Any?>): TimepassBackend.Reply {
        val game = body["game"] as? String
        if (game == null || game !in templates) return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "This game takes no meme template"))
        val uuid = "m-new-${created.incrementAndGet()}"
        val meme = hashMapOf<String, Any?>("uuid" to uuid, "name" to "", "game" to game, "category" to "", "plays" to 0,
            "status" to "draft", "user" to user.uuid, "assets" to emptyList<Map<String, Any?>>())
        memes[uuid] = meme
        return setStep(meme, body)
    }

    /** Sets one step's resource (its step_number and resource_url), as the template describes the step. */
    @Suppress("UNCHECKED_CAST")
    private fun setStep(meme: HashMap<String, Any?>, body: Map<String, Any?>): TimepassBackend.Reply {
        val number = (body["step_number"] as? Number)?.toInt()
        val step = templates.getValue(meme["game"] as String).firstOrNull { (it["step_number"] as Number).toInt() == number }
            ?: return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "No such step"))
        val asset = mapOf("step_number" to number, "parameter_name" to step["parameter_name"], "media_type" to step["media_type"],
            "layer_type" to step["layer_type"], "resource_url" to body["resource_url"])
        meme["assets"] = (meme["assets"] as List<Map<String, Any?>>).filter { it["step_number"] != number } + asset
        return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "data" to mapOf(
            "uuid" to meme["uuid"], "name" to meme["name"], "status" to meme["status"], "assets" to meme["assets"],
            "game" to mapOf("uuid" to meme["game"]))))
    }

    /** The resources the user put before in this step (by layer and media type) of any meme game. */
    @Suppress("UNCHECKED_CAST")
    private fun usedBefore(user: TimepassBackend.User, query: Map<String, String>, body: Map<String, Any?>): TimepassBackend.Reply {
        val step = (body["step_id"] as? Number)?.toInt()
        val urls = memes.values.filter { it["user"] == user.uuid }
            .flatMap { it["assets"] as List<Map<String, Any?>> }
            .filter { (it["step_number"] as? Number)?.toInt() == step && it["layer_type"] == body["layer_type"] && it["media_type"] == body["media_type"] }
            .mapNotNull { it["resource_url"] as? String }.distinct()
        val size = query["page_size"]?.toIntOrNull() ?: 10
        val page = query["page_number"]?.toIntOrNull() ?: 1
        val pages = urls.chunked(size)
        return TimepassBackend.Reply(200, mapOf("next" to (page < pages.size), "data" to pages.getOrElse(page - 1) { emptyList() },
            "count" to urls.size, "total_page" to pages.size, "current_page" to page))
    }
}
