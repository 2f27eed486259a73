/*
 * Shows a full-width, background-filled load-state panel for a purchase pager. LoadStateContent
 * receives the pager's refresh load state, a loading lambda and the pager's refresh function. The
 * trailing content is a centred column with a ghost image and a retry button.
 */
package app.purchasehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.purchase.PurchaseData

@Composable
private fun LazyItemScope.PurchaseListItemContent(purchaseState: ChallengeListPager<PurchaseData>) {

    LoadStateContent(
        modifier = Modifier
            .background(
                timepassColors.background,
                RectangleShape
            )
            .fillMaxWidth(1f),
        loadState = purchaseState.loadState.refresh,
        loadingContent = loadingLambda,
        refresh = purchaseState::refresh
    ) {

        // The column's modifier is empty, so the column wraps its children rather than filling the
        // panel's width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
        ) {
            // Unlike the fixed 200 dp image in the empty-state content, this size goes through
            // scaledDp.
            Image(
                painter = painterResource(id = R.drawable.ic_ghost),
                contentDescription = null,
                modifier = Modifier.size(scaledDp(150))
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Uses the same refresh reference passed to LoadStateContent, so tapping retry repeats
            // the pager's refresh.
            Button(onClick = purchaseState::refresh) {
                retryButtonLambda()
            }
        }


    }

}
