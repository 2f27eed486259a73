/*
 * Wraps an OkHttp response body so that each read reports running progress to downloadProgressFun,
 * while length and type come from the wrapped body.
 */
package fileutils

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

internal class ProgressResponseBody(
    val delegate: ResponseBody,
    val downloadProgressFun: (read: Long, total: Long, done: Boolean) -> Unit
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun source(): BufferedSource {
        // Built once and cached, so every reader shares one source and its running byte total.
        if (bufferedSource == null) {
            bufferedSource = ProgressForwardingSource(delegate.source(),
                this
            ).buffer()
        }
        return bufferedSource!!
    }

}
