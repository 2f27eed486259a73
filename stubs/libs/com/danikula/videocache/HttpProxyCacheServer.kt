// Stand-in for danikula's AndroidVideoCache (com.danikula:videocache), which Maven Central does not
// serve: a local HTTP proxy that fetches a video once, serves it to the player as it arrives and
// keeps it in the cache directory, from where later plays read it. Only what the app calls:
// Builder(context).cacheDirectory(dir).build() and getProxyUrl(url).
package com.danikula.videocache

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import kotlin.concurrent.thread

/**
 * The proxy: one server socket on the loopback address, one thread per player connection.
 */
class HttpProxyCacheServer private constructor(private val cacheRoot: File) {

    private val serverSocket = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))

    init {
        thread(isDaemon = true, name = "HttpProxyCacheServer") {
            while (true) {
                val socket = try { serverSocket.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { socket.use(::serve) }
            }
        }
    }

    /** A cached video's file URI; else the proxy's URL for it, which caches it while it plays. */
    fun getProxyUrl(url: String): String {
        val cached = cacheFile(url)
        return if (cached.exists()) Uri.fromFile(cached).toString()
        else "http://127.0.0.1:${serverSocket.localPort}/" + URLEncoder.encode(url, "UTF-8")
    }

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        // The name is only the 32 hex digits of the URL's MD5, with no extension, unlike the
        // library's default naming. Nothing ever evicts these files, while the library caps the
        // cache's total size.
        return File(cacheRoot, digest.joinToString("") { "%02x".format(it) })
    }

    /** Answers one GET with the origin's reply; a whole (200) reply is also written to the cache. */
    private fun serve(socket: Socket) {
        val reader = socket.getInputStream().bufferedReader()
        val target = reader.readLine()?.split(' ')?.getOrNull(1) ?: return
        val headers = generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }.toList()
        val url = URLDecoder.decode(target.removePrefix("/"), "UTF-8")
        val connection = URL(url).openConnection() as HttpURLConnection
        // A seek asks for a range; the origin answers it and that part is not cached.
        headers.firstOrNull { it.startsWith("Range:", ignoreCase = true) }
            ?.let { connection.setRequestProperty("Range", it.substringAfter(':').trim()) }
        val status = connection.responseCode
        val reply = StringBuilder("HTTP/1.1 $status ${connection.responseMessage}\r\n")
        listOf("Content-Type", "Content-Length", "Content-Range", "Accept-Ranges").forEach { name ->
            connection.getHeaderField(name)?.let { reply.append(name).append(": ").append(it).append("\r\n") }
        }
        val out = socket.getOutputStream()
        out.write(reply.append("Connection: close\r\n\r\n").toString().toByteArray())
        val body = (if (status >= 400) connection.errorStream else connection.inputStream) ?: return
        // The copy grows beside the cache file and takes its name only when complete, so
        // getProxyUrl never hands out half a video.
        val partial = if (status == 200 && (cacheRoot.isDirectory || cacheRoot.mkdirs())) File(cacheRoot, cacheFile(url).name + ".download") else null
        try {
            body.use { input ->
                val copy = partial?.outputStream()
                copy.use {
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        copy?.write(buffer, 0, read)
                    }
                }
            }
            out.flush()
            partial?.renameTo(cacheFile(url))
        } finally {
            partial?.delete()
        }
    }

    /** Builds the server; the cache lives in the directory given, by default the app's cache. */
    class Builder(context: Context) {
        private var cacheRoot = File(context.cacheDir, "video-cache")

        fun cacheDirectory(file: File): Builder {
            cacheRoot = file
            return this
        }

        fun build(): HttpProxyCacheServer = HttpProxyCacheServer(cacheRoot)
    }
}
