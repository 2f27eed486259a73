package app.ui.auth

import androidx.constraintlayout.compose.ConstrainScope

/**
 * CenterConstraints - Centers the label in the parent.
 */
class CenterConstraints : (ConstrainScope) -> Unit {
    /**
     * The label is centered on both axes, so both dividers end up on the same horizontal line as
     * its middle.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
    }

    /**
     * The constraints hold no state, so one shared instance serves every call.
     */
    companion object {
        val INSTANCE = CenterConstraints()
    }
}
