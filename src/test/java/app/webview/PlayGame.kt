package app.webview

import app.belbezo.ui.splitMeme
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * For the jobs inside a game: starts the app from its launcher (against the backend that
 * timepass.baseUrl names), opens a game through the app's navigation as a game card does and
 * returns its game screen.
 */
object PlayGame {
    fun open(slug: String = "2048"): GameFragment {
        val activity = StartApp.startFromLauncher() as MainActivity
        val game = runBlocking { activity.baseViewModel.getGameBySlug(slug) }!!
        activity.navigationProvider.showGameFragment(
            R.id.fragment_container,
            hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Search", "SEGMENT_NAME" to "Search")
        )
        StartApp.settle(Duration.ofSeconds(1))
        return activity.supportFragmentManager.fragments.single { it is GameFragment } as GameFragment
    }

    /** As [open], for the meme game [uuid], opened as a meme card opens it (BelbeZoFragment). */
    fun openMeme(uuid: String): GameFragment {
        val activity = StartApp.startFromLauncher() as MainActivity
        val (game, assets) = splitMeme(runBlocking { activity.baseViewModel.getDorreRaByUuid(uuid) }!!)
        activity.navigationProvider.showGameFragment(
            R.id.fragment_container,
            hashMapOf("gameJsonObject" to Gson().toJson(game), "memeAssetsJsonObject" to Gson().toJson(assets),
                "gameFrom" to "Meme Games", "SEGMENT_NAME" to "Meme Games", "is_meme_game" to true)
        )
        StartApp.settle(Duration.ofSeconds(1))
        return activity.supportFragmentManager.fragments.single { it is GameFragment } as GameFragment
    }
}
