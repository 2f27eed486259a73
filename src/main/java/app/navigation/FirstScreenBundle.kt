package app.navigation

import androidx.fragment.app.FragmentActivity
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Tournament

/**
 * What NavigationProviderImpl.gamePopUp opens: on [screen], the game itself ([singleGameData]) or
 * the game that [slug] names, played in [tournament] when the tournament screen opens it. Written
 * from the tournament screen, which builds it either way.
 */
class FirstScreenBundle(
    val activity: FragmentActivity,
    val screen: Screen,
    val singleGameData: Game? = null,
    val slug: String? = null,
    val tournament: Tournament? = null,
)
