package app.editprofile.ui

import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.syvalix.timepass.app.data.UserData
import com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassColors
import app.theme.tokens.TimepassDefaults.TimepassTheme
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import state.UpdateState
import app.preferences.SharedPrefsService
import com.mixpanel.android.mpmetrics.MixpanelAPI
import svg.coroutines.SvgRepository

@AndroidEntryPoint
class EditProfileFragment : BaseFragment() {

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var sessionStore: TimepassApiService

    @Inject
    lateinit var resultLauncher: NavigationProviderImpl

    // di: the three that the fragment graph gives the editor beside the above (ViewModelCImpl).
    @Inject
    lateinit var mixpanelApi: MixpanelAPI

    @Inject
    lateinit var contentRepository: SvgRepository

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService
    lateinit var currentUserData: UserData
    private val baseViewModel by activityViewModels<BaseViewModel>()
    val editProfileViewModel by viewModels<EditProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment is opened without a UserData under "CURRENT_USER_DATA"; callers
        // must always supply it.
        currentUserData = arguments?.getParcelable<UserData>("CURRENT_USER_DATA")!!
        editProfileViewModel.currentUserData = currentUserData
        editProfileViewModel.nameInput.value = currentUserData.socialId

        baseViewModel.getPurchasedPremiumAvatars()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The avatar is refreshed from the shared activity view model each time the view is
        // created, so a change made elsewhere shows on return while the other fields keep their
        // argument values.
        currentUserData = currentUserData.copy(avatar = baseViewModel.loggedInUser.value)
        editProfileViewModel.currentUserData = currentUserData
        editProfileViewModel.nameInput.value = currentUserData.socialId

        return ComposeView(requireContext()).apply {
            setContent {
                TimepassTheme(onBackground = TimepassColors.pureBlue) {
                    EditProfileScreen(this@EditProfileFragment)
                }
            }
        }
    }

    /** The editor's view model under the name its composables use. */
    val profileViewModel get() = editProfileViewModel

    /** The activity's shared view model under the name the editor's composables use. */
    val mainViewModel get() = baseViewModel

    /** Checks the social id as typed: locally first, then (checkUsername) with the server. */
    suspend fun onSocialIdChanged(socialId: String) = checkUsername(this, mutableStateOf(socialId))

    /** Saves the edited profile in the view model's scope, so leaving the screen does not stop it. */
    fun saveProfile(avatar: String, name: String, socialId: String, gender: String, yearOfBirth: Int?) {
        editProfileViewModel.viewModelScope.launch {
            saveChanges(editProfileViewModel, name, avatar, yearOfBirth, gender, socialId)
        }
    }

    /** Tells the user how a save ended; a saved profile closes the editor through [onBack]. */
    suspend fun onSaveStateChanged(saveState: UpdateState, onBack: () -> Unit?) =
        updateResult(this, { onBack() }, mutableStateOf(saveState))

    /**
     * Restores window insets fitting for whichever screen comes next, undoing the edge-to-edge
     * layout set in onResume.
     */
    override fun onPause() {
        super.onPause()


        WindowCompat.setDecorFitsSystemWindows(
            requireActivity().window,
            true
        )
    }

    /**
     * Draws this screen edge to edge only while it is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        WindowCompat.setDecorFitsSystemWindows(
            requireActivity().window,
            false
        )
    }
}
