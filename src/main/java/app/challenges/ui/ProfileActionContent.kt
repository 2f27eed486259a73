package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.runtime.Composable

/**
 *	Content of the given action to be called when a profile is clicked.
 *
 * @param onProfileSelected The action to be called when a profile is selected.
 * @param selectedProfile The profile that is selected.
 */
fun ProfileActionContent(onProfileSelected: (UserProfile) -> Unit, selectedProfile: UserProfile): @Composable () -> Unit =
  {
    ActionButton(onClick = { onProfileSelected(selectedProfile) })
  }
