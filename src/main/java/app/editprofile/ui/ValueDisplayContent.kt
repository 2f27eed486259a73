/*
 * Shows the current ProfileContentState as text via toString, and animates between the old and new
 * text whenever the state value changes.
 */
package app.editprofile.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import state.ProfileContentState

@Composable
fun ValueDisplayContent(valueState: State<ProfileContentState>) {
    AnimatedContent(targetState = valueState.value, label = "") { value ->
        Text(text = value.toString())
    }
}
