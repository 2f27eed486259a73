/*
 * Dismisses the host fragment's dialog when invoked. If getDialog() returns null, the call does
 * nothing.
 */
package dorrera.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DismissDialogAction2(
    val host: MemeImageSelectionFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val dialog = host.getDialog()
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
