/*
 * Stores each OTP edit in the view model and starts verification once exactly four characters are
 * present.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel

class OtpCompletedReference(
    private val viewModel: AuthViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.otp.value = value
        // For example, "123" is only stored, while "1234" is stored and then verified.
        if (value.length == 4) {
            viewModel.verifyOtp()
        }
    }
}
