/*
 * Skip-button click handler; like SkipClickReference, it casts its receiver to AuthFragment at
 * construction and reports the login as dismissed.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

class SkipClickTopBarReference(
    receiver: Any
) : () -> Unit {

    private val fragment = receiver as AuthFragment

    override fun invoke() {
        fragment.trackLoginDismissed()
    }
}
