/*
 * Shows the sheet fragment on a fragment manager supplied by the caller rather than one reached
 * through the host activity, tagged with the fragment's class name.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import dorrera.ui.DorreRaSheetFragment

internal class ShowSupportSheet(
    private val fragmentManager: FragmentManager
) : () -> Unit {

    override fun invoke() {
        val supportFragment = DorreRaSheetFragment()
        val tag = DorreRaSheetFragment::class.java.name
        supportFragment.show(fragmentManager, tag)
    }
}
