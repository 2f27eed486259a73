package turns

import androidx.compose.runtime.Composable
import placeholders.ChallengePlaceholder
import app.share.ShareSheet
import f1.b_2
import t1.m_2
import v1.e2_2

/**
 * Holds composable lambdas as single instances so callers reuse the same objects instead of
 * allocating new ones on each recomposition.
 */
object TurnsComposableCache {
    val retryButtonLambda = @Composable {
        e2_2.b(
            imageVector = m_2.a(),
            contentDescription = "Retry Button"
        )
    }

    /**
     * No content description, so accessibility services skip this icon.
     */
    val iconLambda = @Composable {
        e2_2.b(
            imageVector = m_2.a(),
            contentDescription = null
        )
    }

    val itemsLambda: @Composable b_2.(Int) -> Unit = {
        ChallengePlaceholder()
    }

    val loadingIndicatorLambda: @Composable () -> Unit = {
        ShareSheet()
    }
}
