/*
 * Semantics block that stores a ConstraintLayout Measurer as the node's designInfoProvider. The
 * file-level suppressions let it reach that library's internal Measurer type and property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.banner

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsLambda(private val semantics: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(scope: SemanticsPropertyReceiver) {
    scope.designInfoProvider = semantics
  }
}
