package ui.tournament

import androidx.compose.ui.graphics.Color

/**
 * One row of an in-game menu card (showTournamentCard): its icon and label, what a tap does, and
 * the tints that set it apart (red for exit, red for a like already given); a disabled row takes
 * no tap.
 */
data class ShareMenuItem(
    val icon: Int,
    val label: String,
    val onClick: () -> Unit,
    val iconTint: Color? = null,
    val labelColor: Color?,
    val enabled: Boolean = true,
)
