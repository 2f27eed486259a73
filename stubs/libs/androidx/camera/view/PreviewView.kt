// Part of the CameraX stand-in (see ../core/ImageCapture.kt).
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.camera.core.Preview

/** Shows the camera's frames; with no camera here, a dark frame. */
class PreviewView(context: Context) : FrameLayout(context) {
    var scaleType = ScaleType.FILL_CENTER

    /**
     * An empty provider: unlike CameraX's PreviewView, it never gives the camera a surface, so the
     * view only ever shows its dark gray background.
     */
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}

    init {
        setBackgroundColor(Color.DKGRAY)
    }

    enum class ScaleType { FILL_CENTER, FIT_START }
}
