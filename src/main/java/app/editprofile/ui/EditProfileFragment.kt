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

@AndroidEntryPoint
class EditProfileFragment : Fragment() {

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var sessionStore: TimepassApiService

    @Inject
    lateinit var resultLauncher: NavigationProviderImpl
    private lateinit var currentUserData: UserData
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
                TimepassTheme(colors = TimepassColors.pureBlue) {
                    EditProfileScreen(this@EditProfileFragment)
                }
            }
        }
    }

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
