/*
 * Ties one looping ExoPlayer to a vertical pager of reels fed by the activity's shared view model;
 * the player is created with the view and released with it. Every page change and every feed
 * update restarts the visible reel from its start, muted, and marks it current in the adapter.
 * Pausing and resuming the fragment pause and resume that one player. The card buttons call back
 * here as listener methods, which change the sound, share the game or open its screen.
 */
package app.platform

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.FragmentGameReelBinding
import javax.inject.Inject
import mediaadapter.ReelAdapter
import mediaadapter.ReelItemListener

/**
 * The Reels tab, also opened over the tabs by ShowGameReelFragment: the recommended games' reels
 * (BaseViewModel.suggestedFeed, which GET game/recommendation fills), one a page, swiped up and
 * down. The reel on screen plays its game's video through one ExoPlayer, muted until its sound
 * button is tapped; a video that cannot play leaves the reel's card and buttons working. A reel
 * link opens them at its game's reel (the "gameId" argument), when they hold it.
 */
class GameReelFragment : HiltFragment(), ReelItemListener {
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var analytics: AnalyticsSink

    /**
     * Scoped to the activity, so the feed and preferences are the ones every tab shares; reading
     * it before the fragment is attached throws.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    /** Whether the user is signed in, which the share button asks; the reels keep no store of their own. */
    val sharedPrefsService: SharedPrefsService
        get() = baseViewModel.sharedPrefsService

    lateinit var binding: FragmentGameReelBinding
    private lateinit var adapter: ReelAdapter
    /**
     * Null before the view exists and after it is destroyed, which is why every use goes through
     * ?. or an early return.
     */
    private var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGameReelBinding.inflate(inflater, container, false)
        val player = ExoPlayer.Builder(requireContext()).build()
        // REPEAT_MODE_ONE loops the current reel's video until the page changes.
        player.repeatMode = Player.REPEAT_MODE_ONE
        this.player = player
        adapter = ReelAdapter(this, sharedPrefsService)
        // The adapter gets the same instance, and only this fragment releases it, in
        // onDestroyView.
        adapter.player = player
        binding.reelList.adapter = adapter
        binding.reelList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = playReel(position)
        })
        // Runs on every feed update, not just the first. For example, a refresh while reel 3 plays
        // replays reel 3 from its start, muted.
        baseViewModel.suggestedFeed.observe(viewLifecycleOwner) { feed ->
            adapter.games = feed.first?.results.orEmpty()
            // A reel link's game (ShowGameReelFragment's "gameId"): its reel is shown once the reels hold it.
            val linked = adapter.games.indexOfFirst { it.uuid != null && it.uuid == arguments?.getString("gameId") }
            // Removing the argument makes the jump happen once, so later feed updates leave the
            // user on the page they swiped to; false makes the jump instant rather than an
            // animated scroll.
            if (linked >= 0) { binding.reelList.setCurrentItem(linked, false); arguments?.remove("gameId") }
            playReel(binding.reelList.currentItem)
        }
        return binding.root
    }

    /** Plays the reel at [position] from its start, muted, on that reel's page. */
    private fun playReel(position: Int) {
        // An empty feed, or a position past its end, returns here before the adapter or the player
        // is touched.
        val game = adapter.games.getOrNull(position) ?: return
        // Set before the player check, so the adapter tracks the page even when no player exists.
        adapter.current = position
        val player = player ?: return
        player.volume = 0f
        val video = game.property?.video
        // A game without a video clears the playlist, so the previous reel's video does not keep
        // playing under this page.
        if (video.isNullOrEmpty()) player.clearMediaItems() else player.setMediaItem(MediaItem.fromUri(video))
        player.prepare()
        player.play()
    }

    override fun onResume() {
        super.onResume()
        // Resumes whichever reel was last prepared.
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
    }

    /**
     * This callback unmutes the player; onShareClicked below mutes it again.
     */
    override fun onLikeClicked(position: Int, game: Game) {
        player?.volume = 1f
    }

    override fun onShareClicked(position: Int, game: Game) {
        player?.volume = 0f
    }

    /**
     * Both save and download hand the game to the share sheet.
     */
    override fun onSaveClicked(position: Int, game: Game) = shareGame(game)

    override fun onDownloadClicked(position: Int, game: Game) = shareGame(game)

    /** The game's screen opens over the tabs, as from any game card. */
    override fun onItemSelected(game: Game) {
        // The game travels as Gson JSON under gameJsonObject, with Reels as both its source and
        // its category.
        val data: HashMap<String, Any?> =
            hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Reels", "categoryName" to "Reels")
        navigationProvider.showGameFragment(R.id.fragment_container, data)
    }

    /** The game's share text (or its name and link), through the share sheet the user picks an app from. */
    private fun shareGame(game: Game) {
        // Fallback example: with no shareable text, no property name, a name of Ludo and no
        // deeplink, the text is "Ludo " with a trailing space.
        val text = game.property?.shareableText ?: "${game.property?.name ?: game.name.orEmpty()} ${game.deeplink.orEmpty()}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser with the system's default title.
        startActivity(Intent.createChooser(send, null))
    }

    // memeeditor: what TaskCompleteListener's rating-prompt branch reads. Nothing fetches Remote
    // Config for the reels, so that branch does not run and their settings keep their defaults.
    lateinit var remoteConfig: FirebaseRemoteConfig

    companion object {
        /** Read by the Java listeners only to reach this class's statics, as its companion. */
        const val DEFAULT_FLAG = 0
    }
}
