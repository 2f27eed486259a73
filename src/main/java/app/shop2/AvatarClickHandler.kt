package app.shop2

import app.util.ColorFactory
import android.content.Context
import android.widget.Toast
import app.share.AvatarStatus
import com.syvalix.timepass.R

internal fun AvatarPurchaseBottomSheet.handleAvatarClick(
    avatarUuid: String,
    avatarUrl: String,
    avatarCost: Int,
    status: AvatarStatus,
) {
    // Track analytics event
    val statusString =
        when (status) {
            AvatarStatus.NOT_OWNED -> "Not Owned"
            AvatarStatus.OWNED -> "Owned"
            AvatarStatus.IN_USE -> "In Use"
        }
    // The analytics value is a readable label, not the enum name.
    analyticsService.trackEvent("Premium Avatar Selected", hashMapOf("PREMIUM_AVATAR_STATUS" to statusString))

    when (status) {
        AvatarStatus.NOT_OWNED -> {
            val arguments =
                HashMap<String, Any>().apply {
                    put("AVATAR_UUID", avatarUuid)
                    put("AVATAR_URL", avatarUrl)
                    put("AVATAR_COST", avatarCost)
                }

            val navigateWithArgs =
                NavigateWithArgs(
                    this@handleAvatarClick,
                    arguments,
                )
            // Only Wi-Fi or cellular counts as online; another transport such as Ethernet, or no
            // active network, is treated as offline.
            val connectivityManager =
                requireContext().applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE,
                ) as android.net.ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
                activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            val hasInternet =
                capabilities?.run {
                    hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(
                            android.net.NetworkCapabilities.TRANSPORT_CELLULAR,
                        )
                } == true
            // Checked before login so a user without a connection is not sent through sign-in
            // first.
            if (!hasInternet) {
                StorageHelper.showMessage(requireContext(), getString(R.string.no_internet))
                return
            }
            // An empty access token means signed out; navigation then runs only after a successful
            // login, and nothing happens if the host activity is absent.
            if (sharedPrefsService.getAccessToken().isEmpty()) {
                ColorFactory.findMainActivity(this)?.let { host ->
                    host.requireLoginThen(
                        viewLifecycleOwner = viewLifecycleOwner,
                        action = "To buy premium avatars",
                        screen = "Purchase Avatar Screen",
                        cta = "Try Avatar",
                        onSuccess = navigateWithArgs,
                    )
                }
            } else {
                navigateWithArgs()
            }
        }
        AvatarStatus.OWNED -> {
            baseViewModel.launchWithLoading(getString(R.string.changing_avatar)) {
                // A false result leaves the current avatar unchanged and only shows the toast.
                if (!obroTorViewModel.value.setCurrentAvatar(avatarUrl)) {
                    Toast
                        .makeText(
                            requireContext(),
                            "Failed to update profile",
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
        }
        AvatarStatus.IN_USE -> {
            // Already the current avatar, nothing to do
        }
    }
}
