/*
 * A Robolectric shadow that replaces the static MediaStore.Images.Media.getBitmap so it decodes
 * the real bytes behind the uri; tests turn it on through Config's shadows list.
 */
package app.belbezo.ui

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * MediaStore's getBitmap as Android has it, decoding the picture at the uri (Robolectric's own
 * answers a blank picture): ML Kit's InputImage.fromFilePath reads the camera's picture with it.
 */
@Implements(MediaStore.Images.Media::class)
class DecodingMediaStore {
    companion object {
        /**
         * JvmStatic lets Robolectric find a static method matching the shadowed one. A uri that
         * yields no stream fails at !! with a NullPointerException.
         */
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
            resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }
}
