/*
 * Hosts the template screen in a ComposeView and serves as the handle the composables use to reach
 * injected services and view models. Dependencies arrive through the Hilt base class. onCreate
 * reads the back-disable flag before any view exists. dorreRaViewModel is scoped to this fragment,
 * while baseViewModel is shared with other fragments of the same activity.
 */
package app.belbezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.navigation.NavigationProviderImpl as Navigator
import app.ads.AnalyticsSink
import app.preferences.SharedPrefsService as Preferences
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import javax.inject.Inject

class DorreRaFragment : Hilt_DorreRaFragment() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var navigator: Navigator

    // The template cards log their clicks through it.
    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * Stays false when the fragment has no arguments or the key is absent, because getBoolean
     * defaults to false and the elvis covers null arguments.
     */
    var isBackDisable: Boolean = false

    val dorreRaViewModel: DorreRaViewModel by viewModels()

    /**
     * Activity-scoped, so DorreRaScreen's connectivity flag reflects state that other screens in
     * the activity can update.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBackDisable = arguments?.getBoolean("is_back_disable") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is built from requireContext, so this works only while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                DorreRaHost(this@DorreRaFragment)
            }
        }
    }
}
