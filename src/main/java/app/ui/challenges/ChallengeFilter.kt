/*
 * Lists the result filters for challenges, each tied to the string resource for its label.
 */
package app.ui.challenges

import com.syvalix.timepass.R

enum class ChallengeFilter(val stringRes: Int) {
    All(R.string.all), Victory(R.string.victory), Defeat(R.string.defeat), Draw(R.string.draw)
}
