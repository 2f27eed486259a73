package app.moengage

/**
 *
 * A lambda that returns a formatted string containing the platform flag value
 * of the given [source].
 *
 */
class PlatformFlagText(private val source: PlatformSource) : () -> String {
    /**
     * Reads source.value on each call, so the text always reflects the value at that moment rather
     * than at construction.
     */
    override fun invoke(): String {
        // The leading space and label are part of the returned text, so callers can append it
        // directly to a longer message.
        return " isFromMoEngagePlatform() : ${source.value}"
    }
}
