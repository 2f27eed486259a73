/*
 * Stateless constraint block that links start and end to the parent and centers the composable
 * horizontally within it.
 */
package app.challenges.ui

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintDefaultLambda : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        constrainScope.centerHorizontallyTo(parent)
    }

    companion object {

        /**
         * The block holds no state, so a single shared instance can serve every layout.
         */
        val INSTANCE: ConstraintDefaultLambda = ConstraintDefaultLambda()
    }
}
