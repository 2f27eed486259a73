// The stand-in backend's meme editor (part of TimepassBackend, which routes to it): a user's meme
// game is made step by step from a meme template (memes.json beside this file): the first saved
// step creates it as a draft, each later one sets that step's resource; the resources a user put
// in a step before are offered again. Pictures uploaded for a step (a selfie, a cropped image, a
// thumbnail) are kept and served at the URL the upload answers. All state is in memory, so what
// one call changes the next call shows.
package backend

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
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
            method == "PUT" && segments.size == 3 && "name" in body -> mine(segments[2], user)?.let { rename(it, body) } ?: notFound()
            method == "PUT" && segments.size == 3 -> mine(segments[2], user)?.let { setStep(it, body) } ?: notFound()
            method == "POST" && segments.size == 4 && segments[3] == "publish" -> mine(segments[2], user)?.let { publish(it) } ?: notFound()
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

    /**
     * Sets one step's resource (its step_number and resource_url), as the template describes the
     * step; a resource that is one of the step's options (a tune) keeps its name, artist and thumbnail.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setStep(meme: HashMap<String, Any?>, body: Map<String, Any?>): TimepassBackend.Reply {
        val number = (body["step_number"] as? Number)?.toInt()
        val step = templates.getValue(meme["game"] as String).firstOrNull { (it["step_number"] as Number).toInt() == number }
            ?: return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "No such step"))
        // An option's url as the template lists it, or as a saved draft serves it (on the backend's URL).
        val option = (step["available_options"] as? List<Map<String, Any?>>).orEmpty()
            .firstOrNull { it["url"] == body["resource_url"] || backend.baseUrl + it["url"] == body["resource_url"] }
        val asset = mapOf("step_number" to number, "parameter_name" to step["parameter_name"], "media_type" to step["media_type"],
            "layer_type" to step["layer_type"], "resource_url" to body["resource_url"]) +
            option.orEmpty().filterKeys { it == "name" || it == "artist" || it == "thumbnail" }
        meme["assets"] = (meme["assets"] as List<Map<String, Any?>>).filter { it["step_number"] != number } + asset
        return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "data" to mapOf(
            "uuid" to meme["uuid"], "name" to meme["name"], "status" to meme["status"], "assets" to meme["assets"],
            "game" to mapOf("uuid" to meme["game"]))))
    }

    /** Names the draft and sets its thumbnail; a name with a profane word is refused. */
    private fun rename(meme: HashMap<String, Any?>, body: Map<String, Any?>): TimepassBackend.Reply {
        val name = body["name"].toString().trim()
        if (name.lowercase().split(Regex("[^a-z]+")).any { it in PROFANE_WORDS }) {
            return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "The name has profane words"))
        }
        meme["name"] = name
        (body["thumbnail_url"] as? String)?.takeIf { it.isNotEmpty() }?.let { meme["thumbnail"] = it }
        return saved(meme)
    }

    /** Publishes the meme game: it joins the published ones, and its link can be shared. */
    private fun publish(meme: HashMap<String, Any?>): TimepassBackend.Reply {
        meme["status"] = "published"
        return saved(meme)
    }

    private fun saved(meme: Map<String, Any?>) = TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "data" to mapOf(
        "uuid" to meme["uuid"], "name" to meme["name"], "status" to meme["status"], "assets" to meme["assets"],
        "thumbnail_url" to meme["thumbnail"], "deeplink" to "https://arcade.example/meme/${meme["uuid"]}", "game" to mapOf("uuid" to meme["game"]))))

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

    /** The uploaded files by name, with their content type. */
    private val uploads = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    /**
     * POST game/meme/resource-upload, a multipart form: its file part is kept, and the answer is
     * the URL that serves it.
     */
    fun upload(exchange: HttpExchange, raw: ByteArray, user: TimepassBackend.User?) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        // Latin-1 maps each byte to one char, so the file's bytes come back unchanged.
        val file = String(raw, Charsets.ISO_8859_1).split("--$boundary").firstOrNull { "filename=" in it.substringBefore("\r\n\r\n") }
        val reply = when {
            user == null -> TimepassBackend.Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
            boundary.isEmpty() || file == null -> TimepassBackend.Reply(400, mapOf("success" to false, "message" to "No file", "url" to ""))
            else -> {
                val headers = file.substringBefore("\r\n\r\n")
                val name = "u${created.incrementAndGet()}-" + Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1).orEmpty()
                val type = Regex("Content-Type: *([^\r\n]+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1) ?: "application/octet-stream"
                uploads[name] = type to file.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "url" to backend.baseUrl + "uploads/" + name))
            }
        }
        val bytes = backend.json.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** GET uploads/{name}: an uploaded file, as it was sent. */
    fun serveUpload(exchange: HttpExchange, name: String) {
        val (type, bytes) = uploads[name] ?: ("text/plain" to ByteArray(0))
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (uploads.containsKey(name)) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** The words a meme game's name may not have. */
private val PROFANE_WORDS = setOf("damn", "shit", "fuck", "bitch", "bastard", "crap", "idiot")
