/*
 * A target that also exposes the drawable it currently shows, or null.
 */
package transition

import android.graphics.drawable.Drawable
import coil.target.Target

interface DrawableTarget : Target {

    val drawable: Drawable?
}
