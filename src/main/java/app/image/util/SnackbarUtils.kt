/*
 * Shows a long error snackbar on the fragment's root view, with a close action whose handler does
 * nothing. The snackbar uses the error palette instead of the default colors.
 */
package app.image.util

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.syvalix.timepass.R

internal fun Fragment.showErrorSnackbar(text: CharSequence) {
    val actionText: String? = resources.getString(R.string.close)
    val onActionClick: (View) -> Unit = NoOpViewClick
    val snackbar = Snackbar.make(requireView().rootView, text, Snackbar.LENGTH_LONG)
    if (actionText != null) {
        snackbar.setAction(actionText) { onActionClick(it) }
    }
    // The first child is cast to SnackbarContentLayout, and both its message and its action text
    // are set to the error50 color.
    val snackbarView = snackbar.view as ViewGroup
    snackbarView.backgroundTintList =
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.error500))
    (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView
        .setTextColor(ContextCompat.getColor(requireContext(), R.color.error50))
    (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
        .setTextColor(ContextCompat.getColor(requireContext(), R.color.error50))
    snackbar.show()
}
