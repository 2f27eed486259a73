/*
 * Constraint block for a ConstraintLayout child: pins its start to the parent's start and its end
 * to the passed reference's start, fills the width between them, and centers it vertically.
 */
package app.challenges.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class AvatarConstraints(private val avatarConstraint: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(avatarConstraint.start)
        scope.width = Dimension.fillToConstraints
        scope.centerVerticallyTo(parent)
    }
}
