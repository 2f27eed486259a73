/*
 * Buys voice chat from the lobby's mic. The signed-in user's coin balance, read back through the
 * app's own API, shows the 20-coin charge. A second phone already in the voice channel records the
 * player's join, mute and unmute in order. With too few coins the same button opens the store,
 * which hides the lobby until back is pressed, while signIn grants the record-audio permission so
 * the mic path is not stopped by a permission check.
 */
package app.ui.lobby

import android.Manifest
import app.coins.ConsumeCoinsFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import kotlinx.coroutines.runBlocking
import obrotor.ObroTorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In a room's lobby the mic asks for voice chat, which the consume-coins sheet sells for
 * coins; once bought, the player is in the room's voice channel (another phone in it hears them
 * join) and the mic mutes and unmutes them, as the bar and their card show. With too few coins
 * the sheet sends them to the store, and back to the lobby after it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class VoiceChatTest {
    private val backend = TimepassBackend().start()

    @Before
    fun signIn() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Looked up on the activity's fragment manager by tag; null once the sheet has been dismissed.
     */
    private fun sheet(screen: GameFragment) =
        screen.requireActivity().supportFragmentManager.findFragmentByTag("CONSUME_COIN_FRAGMENT") as ConsumeCoinsFragment?

    private fun coins(screen: GameFragment) = runBlocking { screen.baseViewModel.api.getCoinStreakStats().body()!!.coinBalance }

    /** The lobby's mic, and the sheet it opens once the voice-chat check finds voice chat not bought. */
    private fun tapMicForTheSheet(screen: GameFragment, lobby: LobbyBottomSheet): ConsumeCoinsFragment {
        ComposeSemantics.click(lobby.requireView(), "Mic is off")
        // The wait ends only when the sheet exists and its placeholderLabel is set.
        Room.await("the coins sheet for voice chat") { sheet(screen)?.placeholderLabel != null }
        return sheet(screen)!!
    }

    @Test
    fun coinsBuyVoiceChatAndTheMicTalksInTheRoomsVoiceChannel() {
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        val other = OtherPhone(backend, "9123456780", "Ravi")
        other.joinRoom("g-ludo", screen.roomCode)
        other.joinChannel("g-ludo", screen.roomCode)
        // Already in the voice channel, so its first event is the player joining.
        other.joinVoice("g-ludo", screen.roomCode)

        val sheet = tapMicForTheSheet(screen, lobby)
        Room.await("the price", { sheet.binding.tvConsumptionDescription.text }) {
            sheet.binding.tvConsumptionDescription.text.toString() == "Talk with your friends for 1 day for 20 coins"
        }
        sheet.binding.llConsumeCoins.performClick()
        Room.await("the voice channel", { other.voiceEvents }) { screen.isVoiceJoined && "joined" in other.voiceEvents }
        assertNull(sheet(screen))
        // 80 is the balance left after the 20-coin price.
        assertEquals(80, coins(screen))
        // The player's mic shows twice, on the bottom bar and on their own card.
        Room.await("the mic on", { Room.texts(lobby) }) { Room.texts(lobby).count { it == "Mic is on" } == 2 }

        ComposeSemantics.click(lobby.requireView(), "Mic is on")
        Room.await("the mic off", { Room.texts(lobby) to other.voiceEvents }) {
            // Both mic labels must flip and the other phone must hear the mute before the test
            // goes on.
            Room.texts(lobby).count { it == "Mic is off" } == 2 && "muted" in other.voiceEvents
        }
        ComposeSemantics.click(lobby.requireView(), "Mic is off")
        Room.await("the mic on again", { other.voiceEvents }) { "unmuted" in other.voiceEvents }
        // Exactly these three, in order: any other voice event fails the check.
        assertEquals(listOf("joined", "muted", "unmuted"), other.voiceEvents)
    }

    /**
     * Voice chat costs more coins than the player has: the sheet says so, and its button opens the
     * store, over the lobby; back from the store, the lobby shows again.
     */
    @Test
    fun tooFewCoinsSendToTheStoreAndTheMicStaysOff() {
        // single() works here because this test makes no second phone, so the signed-in user is
        // the only one.
        backend.users.values.single().coins = 10
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")

        val sheet = tapMicForTheSheet(screen, lobby)
        Room.await("the short balance") {
            // With 10 coins, the sheet shows the insufficient-coins string instead of a price.
            sheet.binding.tvConsumptionDescription.text.toString() == screen.getString(R.string.insufficient_coins_to_buy_voice_chat)
        }
        sheet.binding.llConsumeCoins.performClick()
        val store = { screen.requireActivity().supportFragmentManager.fragments.filterIsInstance<ObroTorFragment>().singleOrNull() }
        // The store must be visible and the lobby's view not shown.
        Room.await("the store over the lobby") { store()?.view?.isShown == true && !lobby.requireView().isShown }
        assertNull(sheet(screen))
        assertFalse(screen.isVoiceJoined)
        // The balance stays at 10: nothing was charged.
        assertEquals(10, coins(screen))

        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Back removes the store, and the lobby shows again.
        Room.await("the lobby again") { store() == null && lobby.requireView().isShown }
    }
}
