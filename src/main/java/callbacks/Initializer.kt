package callbacks

import android.content.Context

/**
 * Interface for performing initialization with a context.
 */
interface Initializer {

    /**
     * Performs the initialization.
     */
    fun initialize(context: Context)
}
