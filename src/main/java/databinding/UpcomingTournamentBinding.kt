package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of an upcoming tournament's card (list_item_all_upcoming_tournament), as
 * TournamentAdapter looks them up and binds them; the image's frame is the card's click target.
 */
class UpcomingTournamentBinding(
    val root: ConstraintLayout,
    val cvRootLayout: CardView,
    val cvTournamentImage: CardView,
    val bgTournament: CardView,
    val ivTournamentImage: ImageView,
    val tvNotification: TextView,
    val tvPrizePool: TextView,
    val tvStartsIn: TextView,
    val tvTournamentTitle: TextView,
    val tvWinUpto: TextView,
)
