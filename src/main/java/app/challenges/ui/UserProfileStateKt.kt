/*
 * Wraps ProfileContent in an elevated card with the shared 16dp cardShape, a fixed dark container
 * and white content. The state, including null, and both callbacks go to ProfileContent unchanged.
 * The card itself holds no logic for loading, error or retry.
 */
package app.challenges.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syvalix.timepass.api.responses.social.UserProfile
import app.ui.compose.UiState

/**
 * Corner shape of the profile state card.
 */
val cardShape = RoundedCornerShape(16.dp)

/**
 * Card that lays out the profile state content.
 */
@Composable
fun ProfileStateView(
    modifier: Modifier = Modifier,
    state: UiState<UserProfile>?,
    onRetry: () -> Unit,
    onClick: () -> Unit,
) {
    // The container color is a fixed value here, not one from AppTheme.
    ElevatedCard(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.elevatedCardColors(Color(0xFF001833), Color.White),
    ) {
        ConstraintLayout {
            // ProfileContent is called inside the ConstraintLayout block, so it runs in that
            // layout's scope.
            ProfileContent(state = state, onRetry = onRetry, onClick = onClick)
        }
    }
}
