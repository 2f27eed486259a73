package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a live tournament's card (list_item_all_live_tournament), as TournamentAdapter
 * looks them up and binds them.
 */
class LiveTournamentBinding(
    val root: ConstraintLayout,
    val cvRootLayout: CardView,
    val ivFirstParticipant: ImageView,
    val ivSecondParticipant: ImageView,
    val ivThirdParticipant: ImageView,
    val ivTournamentImage: ImageView,
    val llParticipantList: LinearLayout,
    val tvActiveParticipant: TextView,
    val tvEndTime: TextView,
    val tvPrizePool: TextView,
    val tvTournamentTitle: TextView,
    val tvWinUpto: TextView,
)
