/*
 * Holds a composable lambda that shows the enter_phone_number string resource in whatever content
 * color the surrounding Material scope currently provides.
 */
package app.ui.auth

import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R

object PhoneNumberContent {

    val enterPhoneNumberContent: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.enter_phone_number),
            color = LocalContentColor.current
        )
    }
}
