/*
 * Writes each value it receives into the view model's countryCode state, with no filtering.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel

class OtpFieldUpdateReference(
    private val viewModel: AuthViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.countryCode.value = value
    }
}
