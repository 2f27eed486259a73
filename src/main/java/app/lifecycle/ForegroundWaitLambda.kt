package app.lifecycle

// Suspend predicate used while waiting for the app to reach the foreground; it passes the foreground flag through.
class ForegroundWaitLambda {
    private var isForeground: Boolean = false

    /**
     * Stores the flag and returns it unchanged, so as a predicate it succeeds exactly when the
     * caller passes true.
     */
    suspend operator fun invoke(isForeground: Boolean): Boolean {
        this.isForeground = isForeground
        return this.isForeground
    }
}
