/*
 * Turns a bitmap into a cached PNG file and wraps it as a multipart form part. It also builds the
 * paths used for downloaded games, their versions and zip archives under the app's files
 * directory.
 */
package fileutils

import android.content.Context
import android.graphics.Bitmap
import com.syvalix.timepass.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun MainApplication.buildImageBodyPart(
    name: String,
    mBitmap: Bitmap
): MultipartBody.Part {
    // The file is created in cacheDir under name, and that same name becomes the part's filename
    // in the form field "image".
    val mFile = convertBitmapToFile(name, mBitmap)
    val mediaType = "image/*".toMediaType()
    val mBody: RequestBody = mFile.asRequestBody(mediaType)
    return MultipartBody.Part.createFormData("image", mFile.name, mBody)
}

suspend fun MainApplication.convertBitmapToFile(
    name: String,
    mBitmap: Bitmap
): File {
    //create a file to write bitmap data
    val file = File(cacheDir, name)

    withContext(Dispatchers.IO) {
        // On IOException the stack trace is printed and the file is still returned, possibly empty
        // or missing.
        try {
            // Don't forget to make sure if file is present or not
            file.createNewFile()
            FileOutputStream(file).use { bos ->
                mBitmap.compress(Bitmap.CompressFormat.PNG, 70, bos)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Error while creating file
        }
    }

    return file
}

fun Context.getDownloadsDir() = File(filesDir.toString() + "/downloads")
/**
 * Example: gameId g1 and version 2 give filesDir/downloads/g1/2.
 */
fun MainApplication.getVersionDir(gameId : String, version: String) = File(getDownloadsDir().toString() + "/" + gameId + "/" + version)
fun MainApplication.getGameDir(gameId: String) = File(getDownloadsDir().toString() + "/" + gameId)
/**
 * Sums the lengths of all regular files beneath dir, so a missing or empty dir gives 0.
 */
fun directorySize(dir: File): Long = dir.walkTopDown().filter { it.isFile }.map(File::length).sum()
fun MainApplication.getZipFile(name: String) = File(filesDir.toString() + "/" + name + ".zip")
