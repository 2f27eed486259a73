/*
 * Semantics block that passes its receiver and the held LayoutMeasurer to attachMeasurer, for
 * places that expect a semantics lambda.
 */
package app.challenges.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import e4.LayoutMeasurer
import e4.attachMeasurer

internal class SemanticsTagLambda(private val semanticsTag: LayoutMeasurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        attachMeasurer(receiver, semanticsTag)
    }
}
