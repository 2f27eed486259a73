/*
 * Adds the preview screen over the main container, passing the game's URL, its name and its
 * parameter list as arguments, and records a back stack entry so back closes the preview.
 */
package app.navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import app.dorrera.preview.DorreRaPreviewFragment
import app.dorrera.preview.Param as ValuesView
import kotlin.Pair as KeyValuePair
import com.syvalix.timepass.R

class DorreRaOpener(
    private val params: ArrayList<ValuesView>,
    private val host: NavigationProviderImpl,
    private val gameUrl: String,
    private val gameName: String
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val list: List<ValuesView>? = params
        // The whole list is written to the debug log through its string form.
        Log.d("TAG", "mTest: params=$list")
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = DorreRaPreviewFragment()
        // The list is copied into a typed array, since bundleOf accepts arrays only of types a
        // Bundle can carry and throws otherwise.
        fragment.setArguments(
            bundleOf(
                KeyValuePair(("MEME_GAME_URL"), gameUrl),
                KeyValuePair(("MEME_GAME_NAME"), gameName), KeyValuePair(("MEME_GAME_PREVIEW_DATA"), params.toTypedArray<ValuesView>())))
        val unit: Unit = Unit
        // add, not replace, keeps the current screen in place under the preview.
        fragmentTransaction.add(containerId, fragment, null)
        fragmentTransaction.addToBackStack(DorreRaPreviewFragment::class.java.name)
        fragmentTransaction.commit()
    }
}
