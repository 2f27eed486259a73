/*
 * Holds a shared composable lambda that draws the retry icon without a content description.
 */
package ui.hilt

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.icons.retryIcon

object MembershipComposables {

    val previewLambda : @Composable () -> Unit = {
        Icon(imageVector = retryIcon, contentDescription = null)
    }



}
