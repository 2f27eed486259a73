/*
 * Turns an image Uri into a Bitmap or a local File, names a fixed cache file for the copied image,
 * and measures file sizes in megabytes.
 */
package app.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

internal fun getMemeImageFile(context: Context): File =
    File(context.cacheDir, "meme_game_image.webp")

internal fun Context.decodeBitmapFromUri(uri: Uri): Bitmap? =
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

internal fun Context.uriToFile(contentUri: Uri): File? =
    when (contentUri.scheme) {
        "file" -> File(contentUri.path!!)
        "content" ->
            contentResolver.query(contentUri, null, null, null, null).use { c ->
                when {
                    // If the query yields a row, the content stream is copied into the shared
                    // cache file, which overwrites any earlier copy. A null cursor or an empty
                    // result gives null.
                    c?.moveToFirst() ?: return@use null -> {
                        getMemeImageFile(this@uriToFile).also { file ->
                            contentResolver.openInputStream(contentUri)?.use { ins ->
                                FileOutputStream(file).use { out -> ins.copyTo(out) }
                            }
                        }
                    }
                    else -> null
                }
            }
        else -> null
    }

/**
 * For example, a file of 2,097,152 bytes gives 2.0.
 */
internal fun fileSizeMb(filePath: String): Double = File(filePath).length() / (1024.0 * 1024.0)
