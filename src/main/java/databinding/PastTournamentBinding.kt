package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a past tournament's card (list_item_all_past_tournament), as TournamentAdapter looks
 * them up and binds them.
 */
class PastTournamentBinding(
    val root: ConstraintLayout,
    val cvRootLayout: CardView,
    val ivTournamentImage: ImageView,
    val tvEnded: TextView,
    val viewNotParticipated: TextView,
    val tvRank: TextView,
    val tvTournamentTitle: TextView,
)
