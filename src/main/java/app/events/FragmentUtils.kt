package app.events

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Safely attempts to get a LayoutInflater from a fragment.
 * Returns null if getting the inflater throws.
 */
fun Fragment.tryLayoutInflater(): LayoutInflater? {
    // Reading layoutInflater can throw, for example when the fragment is not attached, so failures
    // become null.
    return try {
        layoutInflater
    } catch (exception: Exception) {
        val tag = "FragmentUtils"
        Timber.tag(tag)
        Timber.e(exception, "tryLayoutInflater: ")
        null
    }
}
