/*
 * Works out a country code once, at construction, from the network country the telephony service
 * reports, falling back to "us" when that value is empty or any exception is thrown.
 */
package country

import android.content.Context
import android.telephony.TelephonyManager

class CountryDetector(context: Context) {

    val countryCode: String

    init {
        var country = "us"
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkCountryIso = telephonyManager.networkCountryIso

            if(networkCountryIso.isNotEmpty()) {
                country = networkCountryIso
            }
        } catch (_: Exception) {
        }
        countryCode = country
    }

}
