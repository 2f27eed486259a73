// Stand-in for MoEngage's com.moengage.core.model.UserGender (moe-android-sdk), which is not served
// here: the gender values of a user profile.
package com.moengage.core.model

/** The genders a MoEngage user profile takes. */
enum class UserGender {
    MALE,
    FEMALE,
    OTHER
}
