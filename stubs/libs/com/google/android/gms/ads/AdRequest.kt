// Stand-in for com.google.android.gms.ads.AdRequest of play-services-ads-api, which Maven Central
// does not serve: the request an ad load is made with. The ad SDK is not rebuilt, so it carries
// nothing.
package com.google.android.gms.ads

/** One ad request; built empty, as the game's bridge builds it. */
class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
