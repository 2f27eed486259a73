// Stand-in for Plotline's server (https://api.plotline.so, an outside service the in-app SDK
// talks to): a plain in-process HTTP server (the JDK's com.sun.net.httpserver) on a free port of
// this machine. The app and the tests point the SDK at baseUrl (the plotline.baseUrl setting). It
// runs the campaigns a test gives it: /sdk/init lists them (studies and journeys, with the events
// that trigger them), /sdk/campaign/trigger answers with the content of the first of the asked
// campaigns that the user may still see (a study's questions, a journey's flow of steps), and a
// study answered to its end is not served again. A page capture (test mode's floating button)
// gets an upload address on this server, where the image is kept, and /sdk/page/register names
// it. Every other /sdk/* call (events, responses, flow actions) is accepted and answered
// {"data":{}}. Each request's path and body are kept
// in order, so a test can see what the SDK sent. Any API key is accepted.
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server, the campaigns it runs and the requests it has received.
 */
class PlotlineBackend : Closeable {

    /** One request as received: its path, its body and whether it came from a test user (test mode). */
    data class Request(val path: String, val body: String, val testUser: String? = null)

    /** A campaign: its kind and id, the events that trigger it and what the trigger call answers. */
    private class Campaign(val kind: String, val id: String, val triggerEvents: List<String>, val content: Map<String, Any?>)

    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private val campaigns = CopyOnWriteArrayList<Campaign>()

    /** The studies whose last question has been answered. */
    private val completed = HashSet<String>()

    /** The uploaded page captures, by key. */
    val uploads = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    val requests = CopyOnWriteArrayList<Request>()

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    /** A survey, shown on [triggerEvents]: [questionsJson] is its questions' JSON array, as the SDK reads them. */
    fun addStudy(studyId: String, triggerEvents: List<String>, questionsJson: String) {
        campaigns += Campaign("studies", studyId, triggerEvents, mapOf("studyId" to studyId, "questions" to json.fromJson(questionsJson)))
    }

    /** A journey, run on [triggerEvents]: its flow [flowId] shows [stepsJson], its steps' JSON array. */
    fun addJourney(journeyId: String, flowId: String, triggerEvents: List<String>, stepsJson: String) {
        campaigns += Campaign("journeys", journeyId, triggerEvents,
            mapOf("journeyId" to journeyId, "flowId" to flowId, "steps" to json.fromJson(stepsJson)))
    }

    fun start(): PlotlineBackend {
        server.createContext("/") { exchange ->
            exchange.use {
                val bytes = it.requestBody.readBytes()
                val request = Request(it.requestURI.path, bytes.decodeToString(), it.requestHeaders.getFirst("test-user"))
                requests.add(request)
                if (it.requestMethod == "PUT" && request.path.startsWith("/uploads/")) uploads[request.path.removePrefix("/uploads/")] = bytes
                val reply = json.toJson(mapOf("data" to answer(request))).toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(200, reply.size.toLong())
                it.responseBody.write(reply)
            }
        }
        server.start()
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun answer(request: Request): Map<String, Any?> {
        val body = if (request.body.startsWith("{")) json.fromJson(request.body) as Map<String, Any?> else emptyMap()
        return when (request.path) {
            "/sdk/init" -> campaigns.groupBy { it.kind }.mapValues { (kind, list) ->
                list.map { mapOf((if (kind == "studies") "studyId" else "journeyId") to it.id,
                    "triggerEvents" to it.triggerEvents, "userFilters" to emptyList<Any>()) }
            }
            "/sdk/campaign/trigger" -> (body["campaignIds"] as? List<String>).orEmpty()
                .firstNotNullOfOrNull { id -> campaigns.firstOrNull { it.id == id && id !in completed } }?.content ?: emptyMap()
            "/sdk/page/get-upload-url" -> "page-${requests.size}.png".let { mapOf("url" to baseUrl + "uploads/" + it, "key" to it) }
            "/sdk/save-response" -> {
                if (body["isCompleted"] == true) synchronized(completed) { completed += body["studyId"].toString() }
                emptyMap()
            }
            else -> emptyMap()
        }
    }

    override fun close() = server.stop(0)
}
