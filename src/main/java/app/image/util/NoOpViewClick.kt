/*
 * Supplies a shared view click handler that does nothing when invoked.
 */
package app.image.util

import android.view.View

internal object NoOpViewClick : (View) -> Unit {
    override fun invoke(it: View) {}
}
