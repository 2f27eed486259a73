/*
 * Both members forward unchanged to the top-level showToast, so a message shows the same whichever
 * name a caller uses.
 */
package app.utils

import android.content.Context

/**
 * The toasts that screens show through StorageHelper (imported under a dozen package names, none
 * of which exists): a short toast, as app.utils.showToast.
 */
object StorageHelper {
    fun showToast(context: Context, message: String) = app.utils.showToast(context, message)

    fun showMessage(context: Context, message: String) = app.utils.showToast(context, message)
}
