/*
 * Decodes the image at a uri and closes the stream afterwards. A missing stream or undecodable
 * bytes also give null. Errors other than FileNotFoundException propagate to the caller.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException

/** The picture at [uri], or null when it can't be opened or decoded. */
fun loadBitmap(context: Context, uri: Uri): Bitmap? = try {
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
} catch (e: FileNotFoundException) {
    null
}
