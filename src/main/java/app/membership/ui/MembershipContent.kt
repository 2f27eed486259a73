package app.membership.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.membership.MembershipExpiredBanner
import app.membership.MembershipExpiringBanner
import app.purchase.SubscriptionState

/**
 * The membership screen's body under its card: a plan that is ending or has ended gets its banner,
 * whose button leads to the store ([onGoToStore]); an active or upcoming plan needs nothing more.
 */
@Composable
fun MembershipContent(state: SubscriptionState, onGoToStore: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(top = 16.dp)) {
        when (state) {
            is SubscriptionState.Expiring -> MembershipExpiringBanner.render(remainingDays = state.remainingDays, onClick = onGoToStore)
            is SubscriptionState.Expired -> MembershipExpiredBanner.render(onClick = onGoToStore)
            else -> {}
        }
    }
}
