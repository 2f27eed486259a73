/*
 * Holds the profile editor's state and checks whether a typed social id is free. The collector
 * started in init works on this view model's flows. Server answers are written back only while
 * they still match the input, so a slow reply for an old value cannot overwrite the status of a
 * newer one.
 */
package com.syvalix.timepass.app.ui.fragment.editProfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.TimepassApiService
import app.editprofile.ui.observeSocialIdInput
import com.syvalix.timepass.app.data.CheckSocialIdAvailabilityBody
import com.syvalix.timepass.app.data.UserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.UpdateState
import state.UsernameStatus
import svg.coroutines.SvgRepository

/**
 * The profile editor's state: the user as opened ([currentUserData]), the social id as typed
 * ([nameInput]) with where it stands ([usernameStatus], checked with the server once typing
 * pauses), and the save under way ([saveState]), which goes through the repository ([repo]).
 */
class EditProfileViewModel(
    private val api: TimepassApiService,
    val repo: SvgRepository,
) : ViewModel() {

    /**
     * Reading this before the screen assigns the opened user throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentUserData: UserData

    val nameInput = MutableStateFlow("")

    val usernameStatus = MutableStateFlow(UsernameStatus.Same)

    /** [usernameStatus] under the name the editor's screen reads it by. */
    val socialIdStatus get() = usernameStatus

    val saveState = MutableStateFlow(UpdateState.Idle)

    init {
        // The collection lasts until viewModelScope is cancelled.
        viewModelScope.launch { observeSocialIdInput(this@EditProfileViewModel) }
    }

    /**
     * Asks the server whether [socialId] is free, when the input checks left it to the server
     * (Loading); the answer stands only while [socialId] is still the input.
     */
    suspend fun checkSocialIdAvailability(socialId: String) {
        if (usernameStatus.value != UsernameStatus.Loading) return
        val status = try {
            // A missing body or a thrown error ends in Error through the catch; a null
            // socialIdAvailable counts as Taken, since only true means Available.
            val available = api.checkSocialIdAvailability(CheckSocialIdAvailabilityBody(socialId)).body()!!.data.socialIdAvailable
            if (available == true) UsernameStatus.Available else UsernameStatus.Taken
        } catch (e: Exception) {
            UsernameStatus.Error
        }
        // Suppose the user types abcdef, the request starts, and then they type abcdefg: the reply
        // for abcdef is dropped.
        if (nameInput.value == socialId) usernameStatus.value = status
    }

    /**
     * For example, player42 matches; ab12 (too short) and john_doe (underscore) do not.
     */
    companion object {
        /** A social id: 6 to 15 letters or digits, without spaces or other characters. */
        val usernameRegex = Regex("^[A-Za-z0-9]{6,15}$")
    }
}
