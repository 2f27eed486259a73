/*
 * Shows a paged list of tournaments as cards, using one of three layouts chosen by the list type
 * given at construction. The list type becomes a view type. onCreateViewHolder inflates the
 * matching layout and builds its binding by looking up each child view. onBindViewHolder then
 * fills the card from the Tournament at that position: the thumbnail through Glide, the title, a
 * time label, a theme-dependent background colour, and a click that hands the tournament to the
 * listener. Live cards also show a player count and three randomly drawn avatars from
 * participantImages, while past cards show how long ago the tournament ended and the user's rank.
 * participantImages and locale are mutable adapter state read afresh on every bind.
 */
package app.tournament2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Tournament
import databinding.LiveTournamentBinding
import databinding.PastTournamentBinding
import databinding.UpcomingTournamentBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import kotlin.random.Random
import app.events.TimeUtils.getRemainingTime

/**
 * The list type fixes the layout for every row of this adapter, and the listener receives the
 * tournament of whichever card is tapped.
 */
class TournamentAdapter(
    val tournamentListType: TournamentListType,
    val listener: TournamentListener
) : PagingDataAdapter<Tournament, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Avatar URLs sampled for live cards. They are read during each bind, so a newly assigned list
     * only appears on rows bound after the assignment, and fewer than three entries hides the
     * avatar row.
     */
    var participantImages = listOf<String>()
    /**
     * Only the exact value "en" selects the English wording for past cards' ended-ago text; any
     * other value picks the Hindi wording.
     */
    var locale = "en"

    /**
     * Distinct codes shared between getItemViewType and onCreateViewHolder; a code returned by the
     * first that the second does not handle falls into its IllegalArgumentException branch.
     */
    private val viewTypeRecentlyPlayed = 3
    private val viewTypeLive = 1
    private val viewTypeUpcoming = 2


    inner class LiveViewHolder(val binding: LiveTournamentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class UpcomingViewHolder(val binding: UpcomingTournamentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PastViewHolder(val binding: PastTournamentBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Ignores the position: every row in one adapter gets the same view type, so RecyclerView only
     * ever creates and recycles one holder kind here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tournamentListType) {
            TournamentListType.PAST -> {
                viewTypeRecentlyPlayed
            }

            TournamentListType.LIVE -> {
                viewTypeLive
            }

            TournamentListType.UPCOMING -> {
                viewTypeUpcoming
            }
        }
    }

    // Finds a required child view, failing with the view's resource name when it is missing
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(id))
        )

    /**
     * Each branch inflates without attaching, since the parent only supplies layout params, and
     * builds the binding by hand, passing the looked-up views in the order the binding's
     * constructor expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            viewTypeLive -> {
                val view = inflater.inflate(R.layout.list_item_all_live_tournament, parent, false)
                // The result is discarded; the lookup only checks that this card exists in the
                // layout, failing at creation with its resource name if it does not.
                view.requireView<CardView>(R.id.cv_first_participant)
                val cvRootLayout = view.requireView<CardView>(R.id.cv_root_layout)
                view.requireView<CardView>(R.id.cv_second_participant)
                view.requireView<CardView>(R.id.cv_third_participant)
                view.requireView<CardView>(R.id.cv_tournament_image)
                view.requireView<CardView>(R.id.image_bg)
                // The cast requires the layout root to be a ConstraintLayout; any other root
                // throws ClassCastException when the holder is created, not when it is bound.
                val binding = LiveTournamentBinding(
                    view as ConstraintLayout,
                    cvRootLayout,
                    view.requireView<ImageView>(R.id.iv_first_participant),
                    view.requireView<ImageView>(R.id.iv_second_participant),
                    view.requireView<ImageView>(R.id.iv_third_participant),
                    view.requireView<ImageView>(R.id.iv_tournament_image),
                    view.requireView<LinearLayout>(R.id.ll_participant_list),
                    view.requireView<TextView>(R.id.tv_active_participant),
                    view.requireView<TextView>(R.id.tv_end_time),
                    view.requireView<TextView>(R.id.tv_prize_pool),
                    view.requireView<TextView>(R.id.tv_tournament_title),
                    view.requireView<TextView>(R.id.tv_win_upto)
                )
                LiveViewHolder(binding)
            }

            viewTypeUpcoming -> {
                val view =
                    inflater.inflate(R.layout.list_item_all_upcoming_tournament, parent, false)
                val binding = UpcomingTournamentBinding(
                    view as ConstraintLayout,
                    view.requireView<CardView>(R.id.cv_root_layout),
                    view.requireView<CardView>(R.id.cv_tournament_image),
                    view.requireView<CardView>(R.id.image_bg),
                    view.requireView<ImageView>(R.id.iv_tournament_image),
                    view.requireView<TextView>(R.id.tv_notification),
                    view.requireView<TextView>(R.id.tv_prize_pool),
                    view.requireView<TextView>(R.id.tv_starts_in),
                    view.requireView<TextView>(R.id.tv_tournament_title),
                    view.requireView<TextView>(R.id.tv_win_upto)
                )
                UpcomingViewHolder(binding)
            }

            viewTypeRecentlyPlayed -> {
                val view = inflater.inflate(R.layout.list_item_all_past_tournament, parent, false)
                val cvRootLayout = view.requireView<CardView>(R.id.cv_root_layout)
                view.requireView<CardView>(R.id.cv_tournament_image)
                view.requireView<CardView>(R.id.image_bg)
                val binding = PastTournamentBinding(
                    view as ConstraintLayout,
                    cvRootLayout,
                    view.requireView<ImageView>(R.id.iv_tournament_image),
                    view.requireView<TextView>(R.id.tv_ended),
                    view.requireView<TextView>(R.id.tv_not_participated),
                    view.requireView<TextView>(R.id.tv_rank),
                    view.requireView<TextView>(R.id.tv_tournament_title)

                )
                PastViewHolder(binding)
            }

            else -> {
                // Reached only if getItemViewType returns a code not matched above.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // May be null while paging shows a placeholder. The card then binds with fallback text,
        // the default colour and a click that does nothing.
        val tournament = getItem(position)
        when (holder.itemViewType) {
            viewTypeLive -> {
                holder as LiveViewHolder
                val binding = holder.binding
                // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk,
                // so rebinding a scrolled-back row can reuse them.
                Glide.with(binding.ivTournamentImage.context)
                    .load(tournament?.game?.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivTournamentImage)

                binding.tvTournamentTitle.text = tournament?.tournamentName ?: " "
                // poolPrize goes into the format string as it is, so a placeholder row formats a
                // null value.
                binding.tvPrizePool.text = binding.tvPrizePool.resources.getString(
                    R.string.prize_pool_amount_coins,
                    tournament?.poolPrize
                )
                // getRemainingTime turns the end-date string into display text. With no tournament
                // or no end date the value is empty, and the label shows only its fixed wording.
                val timeDuration = run {
                    tournament?.endDate?.let { getRemainingTime(it) }
                } ?: ""
                binding.tvEndTime.text =
                    binding.tvEndTime.resources.getString(
                            R.string.ends_in_n,
                            timeDuration
                        )
                        .let {
                            // Bolds characters 0 up to 7, exclusive, of the formatted label. This
                            // requires the formatted text to be at least seven characters long,
                            // because setSpan throws IndexOutOfBoundsException past the end.
                            val spannableString = SpannableString(it)
                            val boldStyleSpan = StyleSpan(Typeface.BOLD)
                            spannableString.setSpan(
                                boldStyleSpan,
                                0,
                                7,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString
                        }

                // The count label appears only above two. For example, 3 shows it, while 2 or a
                // missing value hides it. Both branches set visibility, so a recycled row never
                // keeps an earlier state.
                if ((tournament?.activeParticipants ?: 0) > 2) {
                    binding.tvActiveParticipant.visibility = View.VISIBLE
                    binding.tvActiveParticipant.text = binding.tvActiveParticipant.context.getString(R.string.n_playing, tournament?.activeParticipants ?: 0)
                } else {
                    binding.tvActiveParticipant.visibility = View.GONE
                }
                // Reads the winningBreakup entry under key "1" and falls back to 1000 when the map
                // or that entry is missing.
                binding.tvWinUpto.text =
                    binding.tvWinUpto.resources.getString(
                        R.string.win_upto_coins,
                        tournament?.winningBreakup?.get("1") ?: 1000
                    )

                // Checks the app-wide default night mode, not the view's current configuration. In
                // night mode the dark colour wins, then the normal colour, then the fixed
                // fallback.
                val tournamentBgColor =
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        tournament?.darkThemeBgColor ?: tournament?.bgColour ?: "#FF6200EE"
                    } else {
                        tournament?.bgColour ?: "#FF6200EE"
                    }
                // parseColor throws IllegalArgumentException for a string it cannot read, which
                // fails the whole bind.
                val bgColor = Color.parseColor(tournamentBgColor)
                binding.cvRootLayout.setCardBackgroundColor(bgColor)

                val participantImages = participantImages
                // Draws three distinct indices at random. The set drops repeats, so the loop keeps
                // drawing until three different indices are present, which always ends because the
                // list holds at least three entries. The set keeps insertion order, so map returns
                // URLs in the order drawn. Every bind draws again, so the same row can show
                // different avatars each time it is rebound.
                val randomParticipantImages = if (participantImages.size >= 3) {
                    val randomPositionSet = mutableSetOf<Int>()
                    while (randomPositionSet.size < 3) {
                        val randomPosition = Random.nextInt(participantImages.size)
                        randomPositionSet.add(randomPosition)
                    }

                    randomPositionSet.map {
                        participantImages[it]
                    }
                } else {
                    null
                }

                // The list built above holds exactly three URLs whenever it is non-null, so
                // indices 0 to 2 are in range.
                if (randomParticipantImages != null && randomParticipantImages.size >= 3) {
                    Glide.with(binding.ivFirstParticipant)
                        .load(randomParticipantImages[0])
                        .into(binding.ivFirstParticipant)
                    Glide.with(binding.ivSecondParticipant)
                        .load(randomParticipantImages[1])
                        .into(binding.ivSecondParticipant)
                    Glide.with(binding.ivThirdParticipant)
                        .load(randomParticipantImages[2])
                        .into(binding.ivThirdParticipant)
                } else {
                    binding.llParticipantList.visibility = View.GONE
                }

                // The click callback receives the tournament captured at bind time; a placeholder
                // row (null) has nothing to open, so its tap does nothing.
                binding.cvRootLayout.setOnClickListener {
                    tournament?.let { listener.onTournamentClick(it) }
                }
            }

            viewTypeUpcoming -> {
                holder as UpcomingViewHolder
                val binding = holder.binding
                Glide.with(binding.ivTournamentImage.context)
                    .load(tournament?.game?.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivTournamentImage)

                binding.tvTournamentTitle.text = tournament?.tournamentName ?: " "
                binding.tvPrizePool.text = binding.tvPrizePool.resources.getString(
                    R.string.prize_pool_amount_coins,
                    tournament?.poolPrize
                )
                // Counts down to startDate instead of the end date used by live cards.
                val timeDuration =
                    run { tournament?.startDate?.let { getRemainingTime(it) } } ?: ""
                binding.tvStartsIn.text =
                    binding.tvStartsIn.resources.getString(R.string.starts_in, timeDuration)
                        .let {
                            // The same seven-character precondition as the live end-time label
                            // applies here.
                            val spannableString = SpannableString(it)
                            val boldStyleSpan = StyleSpan(Typeface.BOLD)
                            spannableString.setSpan(
                                boldStyleSpan,
                                0,
                                7,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString
                        }
                // Unlike live cards, the amount is always 1000 and is not read from
                // winningBreakup.
                binding.tvWinUpto.text =
                    binding.tvWinUpto.resources.getString(R.string.win_upto_coins, 1000)

                val bgColor = Color.parseColor(
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        tournament?.darkThemeBgColor ?: tournament?.bgColour ?: "#FF6200EE"
                    } else {
                        tournament?.bgColour ?: "#FF6200EE"
                    }
                )
                binding.cvRootLayout.setCardBackgroundColor(bgColor)

                // The click goes on bgTournament rather than on the root card as in the other two
                // layouts, and that view is made visible on every bind.
                binding.bgTournament.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        tournament?.let { listener.onTournamentClick(it) }
                    }
                }

            }

            viewTypeRecentlyPlayed -> {
                holder as PastViewHolder
                val binding = holder.binding
                Glide.with(binding.ivTournamentImage.context)
                    .load(tournament?.game?.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivTournamentImage)
                binding.tvTournamentTitle.text = tournament?.tournamentName ?: " "

                // Builds relative text from the end date. The result is a calendar date from a day
                // onward, whole hours from one hour, and otherwise minutes with a floor of one.
                val endedAgoTime = run {
                    tournament?.endDate?.let {
                        // Parsed in UTC so the literal trailing Z matches the clock the timestamp
                        // is written in. parse throws ParseException on a string not shaped like
                        // this pattern. A new formatter is made on every bind.
                        val dateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").also {
                                it.timeZone = TimeZone.getTimeZone("UTC")
                            }
                        val currentDate = System.currentTimeMillis()
                        val endDateLong = dateFormat.parse(it).time
                        // abs makes an end time in the future count the same as one equally far in
                        // the past.
                        val diff = abs(currentDate - endDateLong)
                        // Integer division truncates, so 5,400,000 ms gives 1 hour (and 90
                        // minutes). The hour branch wins, and the text reads 1 hrs before.
                        val timeDiffHr = diff / (1000 * 60 * 60)
                        // Less than a minute rounds up to 1. For example, 30,000 ms gives 0
                        // minutes, which becomes 1, so the text reads 1 mins before instead of 0.
                        val timeDiffMin = (diff / (1000 * 60)).takeIf {
                            it != 0L
                        } ?: 1
                        return@let when {
                            // From 24 hours on, the text is the end date itself rather than an
                            // elapsed count. It is formatted in the device's default time zone and
                            // locale, not UTC.
                            timeDiffHr >= 24 -> {
                                val sdf = SimpleDateFormat("dd MMM yyyy")
                                sdf.format(Date(endDateLong))
                            }

                            timeDiffHr > 0 -> {
                                "$timeDiffHr${if (locale == "en") {
                                    " hrs before"
                                } else {
                                    " घंटो पहले"
                                }}"
                            }

                            else -> {
                                "$timeDiffMin${if (locale == "en") {
                                    " mins before"
                                } else {
                                    " मिनट पहले"
                                }}"
                            }
                        }
                    }
                } ?: "abs"
                // When there is no tournament or no end date, the literal "abs" is what gets
                // formatted into the ended label.
                binding.tvEnded.text = binding.tvEnded.resources.getString(R.string.ended, endedAgoTime)

                val bgColor = Color.parseColor(
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        tournament?.darkThemeBgColor ?: tournament?.bgColour ?: "#FF6200EE"
                    } else {
                        tournament?.bgColour ?: "#FF6200EE"
                    }
                )
                binding.cvRootLayout.setCardBackgroundColor(bgColor)

                // A null rank counts as 0, which hides the rank label and shows the
                // not-participated view.
                when (tournament?.userRank ?: 0) {
                    1 -> {
                        // Each placed rank sets the badge, text, colour and both visibilities, so
                        // a recycled row carries nothing over from the rank it showed before.
                        binding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_first_badge, 0, 0, 0
                        )
                        binding.tvRank.text = binding.tvRank.resources.getString(R.string.winner, " ")
                        binding.tvRank.setTextColor(binding.tvRank.resources.getColor(R.color.golden))
                        binding.tvRank.visibility = View.VISIBLE
                        binding.viewNotParticipated.visibility = View.GONE
                    }

                    2 -> {
                        binding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_second_badge, 0, 0, 0
                        )
                        binding.tvRank.text =
                            binding.tvRank.resources.getString(R.string.runner_up, " ")
                        binding.tvRank.setTextColor(binding.tvRank.resources.getColor(R.color.silver))
                        binding.tvRank.visibility = View.VISIBLE
                        binding.viewNotParticipated.visibility = View.GONE
                    }

                    3 -> {
                        binding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_third_badge, 0, 0, 0
                        )
                        binding.tvRank.text =
                            binding.tvRank.resources.getString(R.string.n_runner_up, " ")
                        binding.tvRank.setTextColor(binding.tvRank.resources.getColor(R.color.bronze))
                        binding.tvRank.visibility = View.VISIBLE
                        binding.viewNotParticipated.visibility = View.GONE
                    }

                    0 -> {
                        binding.tvRank.visibility = View.GONE
                        binding.viewNotParticipated.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.tvRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        // Ranks outside 0 to 3, including negative values, use the generic label.
                        // The badge is cleared because a recycled row may still carry one from
                        // ranks 1 to 3.
                        binding.tvRank.text = binding.tvRank.resources.getString(R.string.nth_rank, tournament?.userRank ?: 0," ")
                        binding.tvRank.setTextColor(binding.tvRank.resources.getColor(R.color.yellow))
                        binding.tvRank.visibility = View.VISIBLE
                        binding.viewNotParticipated.visibility = View.GONE
                    }
                }

                // The tournament captured at this bind is what the listener receives; a
                // placeholder row's tap does nothing.
                binding.cvRootLayout.setOnClickListener {
                    tournament?.let { listener.onTournamentClick(it) }
                }
            }
        }



    }

    /**
     * diffCallback lives here because it is passed to the PagingDataAdapter constructor, before
     * any adapter instance exists.
     */
    companion object {
        /**
         * Items match by uuid. Contents compare the whole tournament, so a changed field rebinds
         * the row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Tournament>() {
            override fun areItemsTheSame(oldItem: Tournament, newItem: Tournament): Boolean {
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(oldItem: Tournament, newItem: Tournament): Boolean {
                // Relies on Tournament's equals, so whether a row rebinds depends on how that type
                // defines equality.
                return oldItem == newItem
            }

        }
    }
}
