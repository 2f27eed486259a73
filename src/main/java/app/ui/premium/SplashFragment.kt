/*
 * Shows the splash layout, records a "Splash Shown" event, and closes the splash when the
 * lottieSplash animation ends, is cancelled or repeats. closeSplash first sets the activity-scoped
 * splashCompleteState flag shared through BaseViewModel. After a short delay it removes this
 * fragment and may open the login screen. If the animation listener cannot be attached,
 * onCreateView sets the flag itself so that completion is still signalled.
 */
package app.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.R
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.SplashLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment: BaseHiltSplashFragment() {

  lateinit var binding: SplashLayoutBinding

  @Inject
  lateinit var sharedPrefsService: SharedPrefsService

  @Inject
  lateinit var analyticsService: AnalyticsSink
  @Inject
  lateinit var navigationProvider: NavigationProviderImpl

  private val viewModel by activityViewModels<BaseViewModel>()

  fun closeSplash() {
    // The flag is set before the delay, so observers learn of completion at once, 800 ms ahead of
    // the fragment's removal.
    viewModel.splashCompleteState.value = true
    lifecycleScope.launch(Dispatchers.Main) {
      delay(800)
        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.remove(this@SplashFragment)
        // Allows the removal even after the activity has saved its state; the commit runs later,
        // so the fragment is still attached for the login check below.
        transaction.commitAllowingStateLoss()
        // Asks logged-out users to log in when Remote Config turns that on.
        if (sharedPrefsService.isLoggedIn().not() && (requireActivity() as? MainActivity)?.networkCheckEnabled == true) {
            navigationProvider.showLoginScreen(isSplashLogin = true, screenSource = "Splash", segmentName = "Splash", errorMessage = "")
        }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = layoutInflater.inflate(R.layout.splash_layout, container, false)
    binding = SplashLayoutBinding.bind(view)
    val params = hashMapOf<String, Any?>()
    analyticsService.trackEvent("Splash Shown", eventProperties = params)
    try {
      requireActivity().run {
          binding.lottieSplash.addAnimatorListener(SplashAnimationListener(this@SplashFragment))
      }
    } catch (ex: Exception) {
        viewModel.splashCompleteState.value = true
    }
    return binding.root
  }

}
