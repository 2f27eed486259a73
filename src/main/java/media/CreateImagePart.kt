/*
 * Encodes a bitmap to WebP in memory and wraps the bytes as a multipart form part named image.
 */
package media

import android.content.Context
import android.graphics.Bitmap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * A bitmap as the "image" part of an upload, compressed to WebP under [name] (the upload endpoint
 * takes the same part that SvgRepositoryImpl.createImagePart makes from a file).
 */
@Suppress("DEPRECATION", "UNUSED_PARAMETER")
fun createImagePart(context: Context, name: String, bmp: Bitmap): MultipartBody.Part {
    // The quality is 90 of 100, and the whole encoded image sits in memory as one array.
    val bytes = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.WEBP, 90, it) }.toByteArray()
    // name becomes the part's filename, and the type is always image/webp to match the encoding.
    return MultipartBody.Part.createFormData("image", name, bytes.toRequestBody("image/webp".toMediaType()))
}
