package app.utils

import androidx.fragment.app.Fragment

/** A short toast from a fragment's screen. */
fun Fragment.showToast(message: String) = showToast(requireContext(), message)
