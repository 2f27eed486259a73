/*
 * Handles a tap on an offline-available game by its position in the list. When the repository's
 * login-state value is true, it only shows a short toast. Otherwise it clears a shared-preferences
 * flag and navigates into the fragment container, passing the game as Gson JSON with fixed source
 * and category labels.
 */
package app.home

import android.widget.Toast
import com.google.gson.Gson
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.R

internal class GameClickHandler(
    private val homeFragment: HomeFragment,
    private val games: List<Game>,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Throws IndexOutOfBoundsException when the index falls outside the list, for example
        // index 3 on a three-game list.
        val game = this.games[index]
        with(this.homeFragment) {
            if (repository.observeLoginState().state.value) {
                Toast.makeText(requireContext(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
            } else {
                sharedPrefsService.setFlag(false)
                navigationProvider.navigate(
                    R.id.fragment_container,
                    hashMapOf(
                        "gameJsonObject" to Gson().toJson(game),
                        "gameFrom" to "Home",
                        "categoryName" to "Offline available games",
                    ),
                )
            }
        }
    }
}
