/*
 * Callbacks for a tap and for a long press on a tournament.
 */
package app.tournament2

import com.syvalix.timepass.api.models.Tournament

interface TournamentListener {
    fun onTournamentClick(tournament: Tournament)
    
    fun onTournamentLongClick(tournament: Tournament)
}
