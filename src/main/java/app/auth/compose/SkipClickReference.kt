/*
 * Back-icon click handler; it casts its receiver to AuthFragment at construction and reports the
 * login as dismissed.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

class SkipClickReference(
    receiver: Any
) : () -> Unit {

    private val fragment = receiver as AuthFragment

    override fun invoke() {
        fragment.trackLoginDismissed()
    }
}
