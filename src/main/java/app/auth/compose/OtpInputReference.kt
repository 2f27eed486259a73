/*
 * Passes each piece of typed phone text to the view model's filterPhoneNumber.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel

class OtpInputReference(
    private val viewModel: AuthViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.filterPhoneNumber(value)
    }
}
