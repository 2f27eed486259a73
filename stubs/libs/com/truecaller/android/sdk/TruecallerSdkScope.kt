// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TruecallerSdkScope, which is not
// served here: the options the app starts the SDK with. Only the builder calls the app makes.
package com.truecaller.android.sdk

import android.content.Context

/** The SDK's set-up: the app's context, the callback for profile results and the UI options. */
class TruecallerSdkScope private constructor(
    val context: Context,
    val callback: ITrueCallback,
    val options: Map<String, Any>,
) {
    /** Collects the options; each setter keeps its value under its own name. */
    class Builder(private val context: Context, private val callback: ITrueCallback) {
        private val options = LinkedHashMap<String, Any>()

        /**
         * Options are only stored: TruecallerSDK here never reads them, so colours, texts and
         * links change nothing, where the SDK's consent screen shows them.
         */
        private fun set(name: String, value: Any) = apply { options[name] = value }

        fun consentMode(mode: Int) = set("consentMode", mode)
        fun buttonColor(color: Int) = set("buttonColor", color)
        fun buttonTextColor(color: Int) = set("buttonTextColor", color)
        fun loginTextPrefix(prefix: Int) = set("loginTextPrefix", prefix)
        fun loginTextSuffix(suffix: Int) = set("loginTextSuffix", suffix)
        fun ctaTextPrefix(prefix: Int) = set("ctaTextPrefix", prefix)
        fun buttonShapeOptions(shape: Int) = set("buttonShapeOptions", shape)
        fun privacyPolicyUrl(url: String) = set("privacyPolicyUrl", url)
        fun termsOfServiceUrl(url: String) = set("termsOfServiceUrl", url)
        fun footerType(type: Int) = set("footerType", type)
        fun consentTitleOption(option: Int) = set("consentTitleOption", option)
        fun sdkOptions(flags: Int) = set("sdkOptions", flags)

        fun build() = TruecallerSdkScope(context, callback, options)
    }
}
