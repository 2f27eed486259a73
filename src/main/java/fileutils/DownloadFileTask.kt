/*
 * Downloads a URL into a file with one synchronous OkHttp call. It returns true on success, and
 * false after logging any exception, such as one from a null output file.
 */
package fileutils

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream

fun downloadFile(output: File?, url: String, progressCallback: (Long, Long, Boolean) -> Unit): Boolean {
    return try {
        val request: Request = Request.Builder().url(url).build()

        val client = OkHttpClient.Builder()
        // Swaps in a progress-reporting body, so reading it calls progressCallback with bytes
        // read, content length and a done flag.
        client.interceptors().add(Interceptor { chain: Interceptor.Chain ->
            val originalResponse: Response = chain.proceed(chain.request())
            originalResponse.body?.let {
                originalResponse.newBuilder()
                    .body(ProgressResponseBody(it, progressCallback))
                    .build()
            }!!
        })

        val response: Response = FirebasePerfOkHttpClient.execute(client.build().newCall(request))
        val fos = FileOutputStream(output)
        response.body?.let {
            // bytes() pulls the whole body into memory, firing every progress update before the
            // file is written.
            fos.write(it.bytes())
            fos.close()
        }
        true
    } catch (e: Exception) {
        Log.e("FileUtils", "downloadFile: ", e)
        false
    }
}
