/*
 * Drives the app's own sheets on a game screen, finding each sheet by its fragment tag in the
 * screen's child fragment manager. The usual order is openGame, then create or join. join runs
 * enterCode, then enterName, then awaitLobby, since the name sheet comes only after the code is
 * taken. await polls a condition while letting the app run, and every step that taps relies on it,
 * or on a fixed settle, to let the next sheet appear.
 */
package app.ui.lobby

import android.widget.TextView
import app.webview.GameFragment
import app.webview.PlayGame
import com.google.android.material.textfield.TextInputEditText
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import java.time.Duration

/**
 * For the room jobs: the app's own steps into a room of a multiplayer game, as a player takes
 * them on the game's screen.
 */
object Room {
    /** Opens the game [slug] from the app's start; its game screen, with the mode sheet up. */
    fun openGame(slug: String = "ludo"): GameFragment {
        val screen = PlayGame.open(slug)
        await("the mode sheet") { modeSheet(screen) != null }
        return screen
    }

    /**
     * Null when no sheet with that tag is attached.
     */
    fun modeSheet(screen: GameFragment) =
        screen.childFragmentManager.findFragmentByTag(GameModeBottomSheet::class.java.name) as GameModeBottomSheet?

    fun codeSheet(screen: GameFragment) =
        screen.childFragmentManager.findFragmentByTag(JoinWithCodeBottomSheet::class.java.name) as JoinWithCodeBottomSheet?

    /** From the mode sheet's "join with code", enters [code]; the code sheet. */
    fun enterCode(screen: GameFragment, code: String): JoinWithCodeBottomSheet {
        ComposeSemantics.click(modeSheet(screen)!!.requireView(), "Join with code")
        await("the code sheet") { codeSheet(screen)?.view != null }
        val sheet = codeSheet(screen)!!
        sheet.requireView().findViewById<TextInputEditText>(R.id.roomCodeInput)!!.setText(code)
        sheet.requireView().findViewById<TextView>(R.id.joinRoomTv)!!.performClick()
        // Half a second lets the tap take effect before the caller looks for the name sheet.
        StartApp.settle(Duration.ofMillis(500))
        return sheet
    }

    fun lobby(screen: GameFragment) =
        screen.childFragmentManager.findFragmentByTag(LobbyBottomSheet::class.java.name) as LobbyBottomSheet?

    /** Types [name] in the name sheet and presses its button (create or join). */
    fun enterName(screen: GameFragment, name: String) {
        // The name sheet is the screen's bottomSheetDialog; !! fails if it is not open.
        val sheet = screen.bottomSheetDialog!!
        sheet.findViewById<TextInputEditText>(R.id.nameEditText)!!.setText(name)
        // The sheet's buttons drop a tap that follows another within 300 ms, as a person's would not.
        Thread.sleep(350)
        sheet.findViewById<TextView>(R.id.actionButton)!!.performClick()
        StartApp.settle(Duration.ofMillis(500))
    }

    /** Picks the duration [mode] in the mode sheet, creates the room as [name]; the lobby that opens. */
    fun create(screen: GameFragment, mode: String, name: String): LobbyBottomSheet {
        val view = modeSheet(screen)!!.requireView()
        // The mode is picked by its visible text, such as "Quick", before the create button is
        // tapped.
        ComposeSemantics.click(view, mode)
        ComposeSemantics.click(view, "Create room")
        StartApp.settle(Duration.ofMillis(500))
        enterName(screen, name)
        return awaitLobby(screen)
    }

    /** Joins the room of [code] from the mode sheet as [name]; the lobby that opens. */
    fun join(screen: GameFragment, code: String, name: String): LobbyBottomSheet {
        enterCode(screen, code)
        enterName(screen, name)
        return awaitLobby(screen)
    }

    fun awaitLobby(screen: GameFragment): LobbyBottomSheet {
        await("the lobby") { lobby(screen)?.view != null }
        return lobby(screen)!!
    }

    /** The texts the lobby shows now. */
    fun texts(lobby: LobbyBottomSheet) = ComposeSemantics.texts(lobby.requireView())

    /**
     * The content of the window opened last (a dialog, or a sheet's popup), as the windows of the
     * app's process list them.
     */
    fun lastDialogView(): android.view.View {
        // Reflection over the platform's window registry: mViews is the process's list of root
        // views in the order they were added, so the last is the newest window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>
        return views.last()
    }

    /** Lets the app run until [what] holds, or fails naming it. */
    fun await(what: String, shown: () -> Any? = { null }, condition: () -> Boolean) {
        // Up to 75 tries, each sleeping 100 ms and then settling the app for 200 ms; the condition
        // is checked first, so one already true returns at once.
        repeat(75) {
            if (condition()) return
            Thread.sleep(100)
            ComposeSemantics.settle(Duration.ofMillis(200))
        }
        // shown's text is appended only when it returns non-null; with the default, await("the
        // lobby") fails as "Waited in vain for the lobby".
        throw AssertionError("Waited in vain for $what" + (shown()?.let { "; shown: $it" } ?: ""))
    }
}
