package com.syvalix.timepass.app.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.viewModels
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.payments.LanguageChangeObserver
import app.payments.LiveDataObserverAdapter
import app.payments.MainActivityComponentBase
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.resources.ResourceHelper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import svg.coroutines.SvgRepository

/**
 * The activity that SplashActivity hands over to. Every screen is a fragment in
 * R.id.fragment_container; the splash is drawn over it until it removes itself. The helpers of
 * app/payments that take this activity are created and started here, and read and write the
 * members below.
 */
@AndroidEntryPoint
class MainActivity : MainActivityComponentBase() {
    @Inject
    lateinit var mixpanelApi: MixpanelAPI

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var timepassPreferences: TimepassPreferences

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var contentRepository: SvgRepository

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var resourceHelper: ResourceHelper

    /** Activity-scoped, so every fragment's activityViewModels() gets this same one. */
    val baseViewModel: BaseViewModel by viewModels()

    /**
     * Remote Config's show_login_screen_on_app_start: a logged-out user is asked to log in once
     * the splash has played.
     */
    var networkCheckEnabled = false

    val logTag = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            navigationProvider.openHome()
            navigationProvider.showPlaceholderFragment(R.id.splash_container)
        }
        baseViewModel.languageChangeEvent.observe(this, LiveDataObserverAdapter(LanguageChangeObserver(this)))
    }

    /**
     * Applies the language to this process the way SplashActivity does at start, so the activity
     * that LanguageChangeObserver starts next inflates in it.
     */
    fun setAppLocale(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources: Resources = resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        /** Avatar images that stand for other players where the real ones are not loaded. */
        @JvmField
        val splashImageUrls: List<String> = listOf("https://media.example/images/deyoucuxcu.webp")
    }
}
