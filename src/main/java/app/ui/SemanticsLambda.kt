/*
 * Semantics block that sets a ConstraintLayout Measurer as the design info provider of the node it
 * is applied to, exposing that layout's information through semantics.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsLambda(private val info: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {

        receiver.designInfoProvider = info
    }
}
