/*
 * Fills the screen with a Material surface in the theme's background colour and draws the
 * challenge history content inside it, passing along the fragment this extends.
 */
package app.ui.challenges

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ChallengeHistoryFragment.ChallengeHistoryContent2() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        ChallengeHistoryContent(this)
    }
}
