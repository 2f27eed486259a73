package app.events

/**
 * What the purchase screens need to know about a premium purchase's time: how long one lasts, as
 * the user reads it, and what is left of one already made.
 */
object PurchaseLookup {
    /** A validity of [validityDays] days as the user's [language] writes it ("7 days", "7 दिन"). */
    fun lookup(validityDays: Int, language: String): String =
        TimeUtils.formatRemainingTime(validityDays * 86_400L, language)

    /**
     * The time left on a purchase that runs out at [expiresAt] ("Ended" once past), or null
     * where [expiresAt] is no time (no purchase was made).
     */
    fun findPurchase(expiresAt: String): String? = TimeUtils.getRemainingTime(expiresAt)
}
