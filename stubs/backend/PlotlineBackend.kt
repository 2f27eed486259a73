// Stand-in for Plotline's server (https://api.plotline.so, an outside service the in-app SDK
// talks to): a plain in-process HTTP server (the JDK's com.sun.net.httpserver) on a free port of
// this machine. Tests point the SDK at baseUrl (the plotline.baseUrl setting). It accepts the
// SDK's /sdk/* calls (events, survey responses, flow actions, pages), keeps each request's path
// and body in order, and answers {"data":{}}.
package backend

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server and the requests it has received, so that a test can see what the SDK sent.
 */
class PlotlineBackend : Closeable {

    /** One request as received: its path and its body. */
    data class Request(val path: String, val body: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val requests = CopyOnWriteArrayList<Request>()

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): PlotlineBackend {
        server.createContext("/") { exchange ->
            exchange.use {
                requests.add(Request(it.requestURI.path, it.requestBody.readBytes().decodeToString()))
                val reply = """{"data":{}}""".toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(200, reply.size.toLong())
                it.responseBody.write(reply)
            }
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)
}
