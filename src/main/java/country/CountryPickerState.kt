/*
 * Holds the chosen region and the typed number as snapshot state. Through libphonenumber it
 * answers two questions from them: the region's calling code, and whether the number is valid
 * there. Saver carries both values across recreation.
 */
package country

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The country that a phone number is typed for (ISO code, e.g. "IN") and the number typed so far,
 * as the sign-in screen's number box and its country picker share them. A blank code falls back to
 * the country of the device's mobile network. Both values are Compose state, so a reader such as
 * derivedStateOf { isPhoneNumberValid() } follows them.
 */
class CountryPickerState(
    countryCode: String,
    context: Context?,
    val countries: List<Any>,
    val showCountryCode: Boolean,
    val showFlag: Boolean,
) {
    /**
     * The code is resolved once. A blank code takes the detector's answer when a context is given,
     * and "us" otherwise. The result is then upper-cased, so "in" and "IN" name the same region.
     */
    var countryCode by mutableStateOf(
        countryCode.ifBlank { context?.let { CountryDetector(it).countryCode } ?: "us" }.uppercase(Locale.ROOT)
    )

    var phoneNumber by mutableStateOf("")

    /** The country's calling code with its plus sign, e.g. "+91" for India. */
    fun dialCode(): String = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)

    /** Whether the typed number is a valid number of the selected country. */
    fun isPhoneNumberValid(): Boolean = try {
        val util = PhoneNumberUtil.getInstance()
        // parse uses countryCode as the default region, so a local number needs no plus sign;
        // empty or non-numeric text throws.
        util.isValidNumber(util.parse(phoneNumber, countryCode))
    } catch (e: Exception) {
        false
    }

    /**
     * restore reads the list by the indices that save wrote them in; the country list is not kept
     * and comes back empty.
     */
    companion object {
        /** Keeps the country and number across recreation; the restored state needs no context. */
        val Saver: Saver<CountryPickerState, Any> = listSaver(
            save = { listOf(it.countryCode, it.phoneNumber, it.showCountryCode, it.showFlag) },
            restore = {
                CountryPickerState(it[0] as String, null, emptyList(), it[2] as Boolean, it[3] as Boolean)
                    .apply { phoneNumber = it[1] as String }
            },
        )
    }
}
