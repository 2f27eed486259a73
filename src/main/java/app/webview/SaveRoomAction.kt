/*
 * Saves the player's name and starts a room request. It validates the typed name, stores
 * fragment.playerName in preferences, locks the action button and shows progress. It then launches
 * either a create-room or a join-room call on the view model's IO scope and logs a matching
 * analytics event. isCreate decides which request is built, and both need a non-null gameId;
 * otherwise an invalid_info toast is shown. Results come back through createRoomResult and
 * joinRoomResult, handled by CreateRoomResultHandler and JoinRoomHandler.
 */
package app.webview

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.multiplayer.request.CreateRoomRequest
import com.syvalix.timepass.api.responses.multiplayer.request.JoinRoomRequest
import com.syvalix.timepass.databinding.LoadingBinding
import kotlin.jvm.internal.Lambda
import app.ui.lobby.ObserverAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveRoomAction(
    val fragment: GameFragment,
    val binding: LoadingBinding,
    val isCreate: Boolean,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Reads the field itself rather than fragment.playerName, although UsernameTextWatcher
        // keeps playerName in step with each edit.
        val inputName = (binding.nameEditText as TextInputEditText).text.toString()
        val validName = inputName.trim()
        // Names under three characters after trimming, for example "  ab ", only get an error on
        // the input layout, and nothing is saved or sent. UsernameTextWatcher clears that error on
        // the next edit.
        if (validName.isEmpty() || validName.length < 3) {
            (binding.nameInputLayout as TextInputLayout).error = "Invalid Name"
        } else {
            // Stores fragment.playerName under USER_NAME, the key that UsernameLoadedCallback
            // reads back and prefers over a supplied name.
            val sharedPreferences = fragment.sharedPrefsService.getPreferences()
            val editor = sharedPreferences.edit()
            editor.putString("USER_NAME", fragment.playerName)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so nothing here waits for it. The following lines disable and dim the
            // action button and show the progress indicator before any request is sent.
            editor?.apply()

            (binding.actionButton as TextView).setClickable(
                false,
            )
            (binding.actionButton as TextView).setAlpha(0.3f)
            (binding.progressIndicator as CircularProgressIndicator).setVisibility(View.VISIBLE)
            // Create sends the avatar, duration, game id, game mode and player name. Join sends
            // the avatar, game id and player name, plus roomCode beside the request.
            if (isCreate) {
                val gameId = fragment.gameId
                // gameId?.let gives null when gameId is null, so a missing game id leads to the
                // toast branch instead of a request.
                val request =
                    gameId?.let {
                        CreateRoomRequest(
                            fragment.avatarUrl,
                            fragment.duration,
                            it,
                            fragment.gameMode,
                            fragment.playerName,
                        )
                    }
                if (request != null) {
                    val viewModel = fragment.webViewModel
                    // viewModelScope ties the call to the view model rather than the view, so it
                    // keeps running if the view goes away; invoke returns without waiting.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        createRoomCoroutine(viewModel, request)
                    }
                    // The event fires only if gameName is also set. fragment.duration goes out as
                    // GAME_DURATION_MODE, for example the id stored by CreateRoomPressedAction or
                    // its "quick" fallback.
                    val gameId = fragment.gameId
                    if (gameId != null) {
                        val name = fragment.gameName
                        if (name != null) {
                            val mode = fragment.duration
                            val analyticsData: HashMap<String, String> = hashMapOf(
                                "GAME_NAME" to name,
                                "GAME_UUID" to gameId,
                                "GAME_DURATION_MODE" to mode,
                            )
                            analyticsData.let {
                                fragment.analytics.fireFirebaseEvent(
                                    "Save And Create Room Pressed",
                                    "save_and_create_room_pressed",
                                    it,
                                    exp = true,
                                    app = true,
                                    client = true,
                                    qlick = true,
                                    webengage = true,
                                )
                            }
                        }
                    }
                } else {
                    // Reached only when gameId is null; shows the invalid_info string as a short
                    // toast.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.invalid_info),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } else {
                // Same null-gameId rule as the create branch: without it, no JoinRoomRequest is
                // built.
                val gameId = fragment.gameId
                val request =
                    gameId?.let {
                        JoinRoomRequest(
                            fragment.avatarUrl,
                            it,
                            fragment.playerName,
                        )
                    }
                if (request != null) {
                    val viewModel = fragment.webViewModel
                    // roomCode is read before launch, so the coroutine uses the value current when
                    // the button was pressed, not a later one.
                    val roomId = fragment.roomCode
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        joinRoomCoroutine(viewModel, roomId, request)
                    }
                    // The join event logs only the name and the id, with no duration, and is
                    // skipped if either is null.
                    val gameId = fragment.gameId
                    if (gameId != null) {
                        val name = fragment.gameName
                        if (name != null) {
                            val analyticsData: HashMap<String, String> = hashMapOf(
                                "GAME_NAME" to name,
                                "GAME_UUID" to gameId,
                            )
                            analyticsData.let {
                                fragment.analytics.fireFirebaseEvent(
                                    "Save And Join Room Pressed",
                                    "save_and_join_room_pressed",
                                    it,
                                    exp = true,
                                    app = true,
                                    client = true,
                                    qlick = true,
                                    webengage = true,
                                )
                            }
                        }
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.invalid_info),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
        // Observers are added on every call, even when validation failed; earlier ones for the
        // same view lifecycle are removed first so each result is handled once.
        fragment.webViewModel.createRoomResult.removeObservers(fragment.viewLifecycleOwner)
        fragment.webViewModel.joinRoomResult.removeObservers(fragment.viewLifecycleOwner)
        // Observing with viewLifecycleOwner ties delivery to the fragment's view: these observers
        // are dropped when that view is destroyed.
        fragment.webViewModel.createRoomResult.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(
                CreateRoomResultHandler(
                    binding,
                    fragment,
                ),
            ),
        )
        // Both results are observed whichever branch ran, so JoinRoomHandler is attached even
        // after a create attempt.
        fragment.webViewModel.joinRoomResult.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(
                JoinRoomHandler(binding, fragment),
            ),
        )
    }
}
