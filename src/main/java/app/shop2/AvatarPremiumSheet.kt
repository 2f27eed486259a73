/*
 * Takes the bought avatar's image URL from its arguments and shows LoginScreenContent inside the
 * app theme. Because isCancelable is false from onCreate onward, back presses and taps outside the
 * sheet do not dismiss it.
 */
package app.shop2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlin.jvm.internal.Ref

/**
 * The sheet that follows a VIP avatar's purchase (showAvatarImageSheet, with its AVATAR_IMAGE_URL):
 * the avatar, "Use now", which makes it the profile's avatar (ChangeAvatarAction), and "Skip"
 * (LoginScreenContent). It closes only through those two, which make it cancelable first.
 */
class AvatarPremiumSheet : BaseBottomSheetFragment() {
    lateinit var navigationProvider: NavigationProviderImpl

    var avatarImageUrl: String? = null

    val obroTorViewModel: ObroTorViewModel by viewModels()
    val baseViewModel: BaseViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        avatarImageUrl = arguments?.getString("AVATAR_IMAGE_URL")
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Set while the avatar is being put to use, which turns "Use now" into a spinner.
                val changing = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
                // LoginScreenContent returns a composable lambda, which is called at once as the
                // theme's content.
                TimepassDefaults.TimepassTheme { LoginScreenContent(this@AvatarPremiumSheet, changing)() }
            }
        }
}
