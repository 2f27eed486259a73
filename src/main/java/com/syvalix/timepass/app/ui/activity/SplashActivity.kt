package com.syvalix.timepass.app.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.payments.SplashActivityComponentBase
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import app.preferences.SharedPrefsService

@AndroidEntryPoint
class SplashActivity : SplashActivityComponentBase() {
    @Inject
    lateinit var sharedPrefsService: SharedPrefsService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whatever code the preferences return is used as is; an unknown code yields a Locale with
        // no matching resources.
        val languageCode = sharedPrefsService.getLanguage()
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources: Resources = resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)

        // The context returned here is discarded, so only the default locale and the mutated
        // configuration carry the change.
        baseContext.createConfigurationContext(configuration)

        // coins: the theme picked in the settings holds from the next start on (THEME_MODE, 1 light
        // and 2 dark, as the theme switch saves it).
        sharedPrefsService.getPreferences().getInt("THEME_MODE", -1).takeIf { it == 1 || it == 2 }
            ?.let { AppCompatDelegate.setDefaultNightMode(it) }

        // Navigate to the main activity
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

}
