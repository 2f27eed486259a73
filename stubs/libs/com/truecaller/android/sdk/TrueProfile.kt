// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TrueProfile, which is not served
// here: the profile the SDK hands over after the user shares it, with only the fields the app reads.
package com.truecaller.android.sdk

import java.util.Locale

/**
 * A shared Truecaller profile: the user's details, and the signed payload that the backend checks
 * to sign the user in.
 */
class TrueProfile {
    @JvmField var firstName: String? = null
    @JvmField var lastName: String? = null
    @JvmField var email: String? = null
    @JvmField var gender: String? = null
    @JvmField var street: String? = null
    @JvmField var city: String? = null
    @JvmField var zipcode: String? = null
    @JvmField var countryCode: String? = null
    @JvmField var facebookId: String? = null
    @JvmField var twitterId: String? = null
    @JvmField var userLocale: Locale? = null
    @JvmField var payload: String = ""
    @JvmField var signature: String = ""
}
