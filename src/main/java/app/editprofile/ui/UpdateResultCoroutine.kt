/*
 * Reacts to the outcome of a save. On Success it logs an analytics event, shows a toast and closes
 * the editor. On Error it shows a failure toast. Any other state, such as Loading, does nothing.
 */
package app.editprofile.ui

import android.widget.Toast
import androidx.compose.runtime.State
import state.UpdateState

internal suspend fun updateResult(fragment: EditProfileFragment, onNavigateBack: () -> Unit, saveState: State<UpdateState>) {
    when (saveState.value) {
        UpdateState.Success -> {
            fragment.analyticsService.trackEvent(
                "Profile Updated",
                "profile_updated",
                hashMapOf(),
                true, true, true, true, true
            );
            // requireContext throws if the fragment is no longer attached.
            Toast.makeText(fragment.requireContext(), "Updated Profile", Toast.LENGTH_SHORT).show()
            onNavigateBack()

        }
        UpdateState.Error -> {
            Toast.makeText(
                fragment.requireContext(),
                "Failed to update profile. Try again later",
                Toast.LENGTH_SHORT
            ).show()
        }
        else -> {}
    }
}
