/*
 * Sets the view model's isLoading flag to true when it is not already true; repeated calls leave
 * it true.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel

class ConsentFlagReference(
    private val viewModel: AuthViewModel,
) : () -> Unit {
    override fun invoke() {
        val flag = viewModel.isLoading
        if ((flag.value as Boolean).not()) {
            flag.value = true
        }
    }
}
