/*
 * One stateless object wrapping Toast with LENGTH_SHORT.
 */
package app.util

import android.content.Context
import android.widget.Toast

/** Small text helpers of the room screens. */
object StringUtils {
    /** Shows [text] briefly over the app. */
    fun toast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
