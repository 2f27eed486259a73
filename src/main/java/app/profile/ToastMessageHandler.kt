/*
 * Shows each received message as a short toast using the context given at construction.
 */
package app.profile

import android.content.Context
import android.widget.Toast

internal class ToastMessageHandler(
    private val context: Context
) : (String) -> Unit {

    override operator fun invoke(message:String ) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT)
            .show()
    }

}
