package fileutils

import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressForwardingSource(
    source: Source,
    private val progressBody: ProgressResponseBody
) :
    ForwardingSource(source) {
    /**
     * Running total across all reads; it is reported to the callback on every read.
     */
    private var totalBytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long = super.read(sink, byteCount)
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        if (bytesRead != -1L) {
            // Update the progress
            totalBytesRead += bytesRead
        } else {
            totalBytesRead += 0
        }
        // Total comes from contentLength and is -1 when the server sends no length; done is true
        // only on the read that returns -1.
        progressBody.downloadProgressFun(totalBytesRead, progressBody.delegate.contentLength(), bytesRead == -1L)
        return bytesRead
    }
}
