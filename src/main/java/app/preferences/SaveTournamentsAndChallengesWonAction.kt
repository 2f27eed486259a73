/*
 * Writes both win counts in the same DataStore edit, so they commit together; ClearUserDataAction
 * later resets both keys to zero.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SaveTournamentsAndChallengesWonAction(private val receiver: MutablePreferences, private val tournamentsWon: Int, private val challengesWon: Int) {
    fun invoke() {
        receiver[TimepassPreferences.tournamentsWonKey] = tournamentsWon
        receiver[TimepassPreferences.challengesWonKey] = challengesWon
        return Unit
    }
}
