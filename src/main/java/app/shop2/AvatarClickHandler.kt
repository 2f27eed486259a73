/*
 * Handles a tap on a premium avatar in PremiumAvatarsFragment. It first records an analytics event
 * with the avatar's status, then branches on that status. An unowned avatar opens a purchase
 * dialog through NavigateWithArgs, but only once a Wi-Fi or cellular network is confirmed and, if
 * no access token is stored, only after the login flow succeeds. An owned avatar is set as current
 * inside baseViewModel.launchWithLoading, and an avatar already in use is left unchanged.
 */
package app.shop2

import app.util.ColorFactory
import android.content.Context
import android.widget.Toast
import app.avatar.AvatarStatus
import app.utils.StorageHelper
import com.syvalix.timepass.R

internal fun PremiumAvatarsFragment.handleAvatarClick(
    avatarUuid: String,
    avatarUrl: String,
    avatarCost: Int,
    status: AvatarStatus,
) {
    // Track analytics event
    val statusString =
        when (status) {
            AvatarStatus.NotOwned -> "Not Owned"
            AvatarStatus.Owned -> "Owned"
            AvatarStatus.InUse -> "In Use"
        }
    // The when over status has no else branch, so a new AvatarStatus value needs its own label
    // here before this compiles.
    analyticsService.trackEvent("Premium Avatar Selected", eventProperties = hashMapOf("PREMIUM_AVATAR_STATUS" to statusString))

    when (status) {
        AvatarStatus.NotOwned -> {
            val arguments =
                HashMap<String, Any>().apply {
                    put("AVATAR_UUID", avatarUuid)
                    put("AVATAR_URL", avatarUrl)
                    put("AVATAR_COST", avatarCost)
                }

            // This one callable either runs at once or is handed to the login flow to run after
            // login succeeds, so both paths open the dialog with the same three arguments.
            val navigateWithArgs =
                NavigateWithArgs(
                    this@handleAvatarClick,
                    arguments,
                )
            val connectivityManager =
                requireContext().applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE,
                ) as android.net.ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
                activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            // This is true only when capabilities exist and report Wi-Fi or cellular transport. No
            // active network yields null, and == true turns that into false, so other transports
            // such as ethernet also count as offline.
            val hasInternet =
                capabilities?.run {
                    hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(
                            android.net.NetworkCapabilities.TRANSPORT_CELLULAR,
                        )
                } == true
            if (!hasInternet) {
                StorageHelper.showMessage(requireContext(), getString(R.string.no_internet))
                return
            }
            // An empty access token is treated as logged out. If findMainActivity returns null,
            // nothing happens and no dialog opens.
            if (sharedPrefsService.getAccessToken().isEmpty()) {
                ColorFactory.findMainActivity(this)?.let { host ->
                    host.requireLoginThen(
                        fragmentLifecycleOwner = viewLifecycleOwner,
                        reason = "To buy premium avatars",
                        openedFrom = "Purchase Avatar Screen",
                        loginFor = "Try Avatar",
                        onLoginSuccess = navigateWithArgs,
                    )
                }
            } else {
                navigateWithArgs()
            }
        }
        AvatarStatus.Owned -> {
            baseViewModel.launchWithLoading(getString(R.string.changing_avatar)) {
                // A false result from setCurrentAvatar shows the failure toast, and success shows
                // nothing here.
                if (!obroTorViewModel.setCurrentAvatar(avatarUrl)) {
                    Toast
                        .makeText(
                            requireContext(),
                            "Failed to update profile",
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
        }
        AvatarStatus.InUse -> {
            // Already the current avatar, nothing to do
        }
    }
}
