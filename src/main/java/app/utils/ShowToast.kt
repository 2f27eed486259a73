/*
 * Creates a short Toast from the given context and shows it at once, with no queueing of its own.
 */
package app.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast, the app's one way of telling the user that an action failed or went
 * through.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
