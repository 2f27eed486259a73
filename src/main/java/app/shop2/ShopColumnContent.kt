/*
 * Draws the premium-avatar purchase sheet: a close control, the user's coin balance, the avatar
 * preview, and then either a shortage warning with a Buy coins button or a button that spends
 * coins on the avatar, followed by a Cancel button. Everything reads from and acts on the fragment
 * passed as viewModel and on its baseViewModel. Because coinsState drives recomposition, the
 * affordability check runs again whenever the balance changes. Close, purchase and cancel each log
 * an analytics event before they act.
 */
package app.shop2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.colors.appColors
import app.format.NumberFormatter
import app.image.AvatarImage
import app.theme.tokens.Typefaces
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.CoroutineMessageLogger
import com.syvalix.timepass.app.utils.CrashlyticsMessageLogger
import com.syvalix.timepass.app.utils.TimepassAnalyticsEvents
import com.syvalix.timepass.app.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * Takes the fragment as viewModel for its context, lifecycle scope, dismissal and avatar data. It
 * takes the balance as State, so reading coinsState.value during composition subscribes this
 * function to balance changes.
 */
@Composable
fun ShopColumnContent(viewModel: AvatarDetailFragment, coinsState: State<Int>) {

    // Dialog content
    Column(
        modifier = Modifier
            .background(appColors().background, RectangleShape)
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Drag handle and close icon
        Box(modifier = Modifier.fillMaxWidth()) {
            // Decorative drag handle, a 32 by 4 dp rounded bar pinned to the top centre of the
            // header box, with no gesture attached.
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(4.dp)
                    .background(appColors().surfaceVariant, RoundedCornerShape(4.dp))
                    .align(Alignment.TopCenter)
            )
            // Close control in the header: within one click it logs the AVATAR_CLOSE event with
            // the fragment's context and then calls dismiss.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = {
                        CrashlyticsMessageLogger.Companion.logEvent(
                            context = viewModel.requireContext(),
                            eventName = TimepassAnalyticsEvents.ScreenName.AVATAR_CLOSE,
                            eventParams = mapOf(
                                FirebaseAnalytics.Param.ITEM_ID to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                                FirebaseAnalytics.Param.ITEM_NAME to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                                FirebaseAnalytics.Param.CONTENT_TYPE to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                                FirebaseAnalytics.Param.METHOD to "claim"
                            )
                        )
                        viewModel.dismiss()
                    }),
                tint = appColors().primary
            )
        }

        // Current coins
        Row(
            modifier = Modifier
                .background(appColors().surfaceVariant, RoundedCornerShape(50))
                .padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row uses RoundedCornerShape(50), which is a percentage, so its ends
            // stay fully round whatever the width of the text.
            Text(
                text = stringResource(R.string.current_coin),
                color = appColors().onSurfaceVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.appFont,
                lineHeight = 16.sp
            )
            // Decorative coin icon, so it has no content description; the negative angle tilts it
            // 13 degrees anticlockwise.
            Image(
                painter = painterResource(R.drawable.ic_tp_coin_32),
                contentDescription = null,
                modifier = Modifier.size(32.dp).rotate(-13f)
            )
            // Formats the live balance through NumberFormatter; because it reads coinsState.value,
            // the figure changes as soon as the coins flow does, including the deduction made when
            // buying.
            Text(
                text = NumberFormatter.format(coinsState.value),
                color = appColors().onSurfaceVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.appFont,
                lineHeight = 16.sp
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Shows the image at viewModel.avatarUrl; clipping a 140 dp box with a 140 dp corner
        // radius gives a circle, and Crop fills that circle without empty bands.
        AvatarImage(
            viewModel.avatarUrl,
            null,
            Modifier.padding(top = 14.dp).size(140.dp).clip(RoundedCornerShape(140.dp)),
            null,
            ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(R.string.premium_avatars),
            style = TextStyle(
                color = appColors().primary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.appFont,
                lineHeight = 24.sp
            )
        )

        // Shortage check, with a null avatarCost counted as 0. For a balance of 50 and a cost of
        // 80, 50 < 80 shows this warning; with a null cost, no non-negative balance shows it. The
        // same test below picks the button, so this warning and the Buy coins button appear
        // together.
        if (coinsState.value < (viewModel.avatarCost ?: 0)) {
            Spacer(modifier = Modifier.height(14.dp))
            // Padding placed before the background insets the tinted box 16 dp from the sides, and
            // padding placed after it spaces the content 10 dp inside the tint.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(appColors().warning.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Aligned to the top so the icon stays beside the first line when the message
                // wraps.
                Icon(
                    painter = painterResource(R.drawable.ic_info_24),
                    contentDescription = "download data consumption info icon",
                    modifier = Modifier.align(Alignment.Top),
                    tint = appColors().primary
                )
                Text(
                    text = stringResource(R.string.not_enough_coins_to_buy_avatars),
                    style = TextStyle(
                        color = appColors().primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Typefaces.appFont,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Picks the action button by the same comparison. For example, a balance of 120 against a
        // cost of 80 takes the else branch and offers the purchase.
        if (coinsState.value < (viewModel.avatarCost ?: 0)) {
            // Hands the fragment's method reference straight to onClick, so the coin-buying flow
            // belongs to handleBuyCoinClick; unlike the other buttons, nothing is logged here.
            Button(
                onClick = viewModel::handleBuyCoinClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 6.dp)
                    .background(appColors().primary, RoundedCornerShape(32.dp)),
                content = {
                    Text(text = "Buy coins")
                }
            )
        } else {
            // Purchase flow: log AVATAR_BUY, then, in the fragment's lifecycle scope, deduct the
            // cost locally, update the profile's coin usage, and record the avatar purchase only
            // if that update succeeds. Each outcome is reported through toasts on
            // baseViewModel._viewState.
            Button(
                onClick = {
                    CrashlyticsMessageLogger.Companion.logEvent(
                        context = viewModel.requireContext(),
                        eventName = TimepassAnalyticsEvents.ScreenName.AVATAR_BUY,
                        eventParams = mapOf(
                            FirebaseAnalytics.Param.ITEM_ID to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                            FirebaseAnalytics.Param.ITEM_NAME to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                            FirebaseAnalytics.Param.CONTENT_TYPE to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                            FirebaseAnalytics.Param.METHOD to "claim"
                        )
                    )
                    viewModel.lifecycleScope.launch {
                        // Records the cost as pendingAmount before any remote call; a null cost
                        // records 0.
                        viewModel.baseViewModel.pendingAmount = viewModel.avatarCost ?: 0
                        // Reads the current value of the coins flow rather than coinsState, so the
                        // deduction uses the latest stored balance.
                        val originalCoin = viewModel.baseViewModel.coins.value
                        // Writing the flow deducts at once and recomposes this sheet. For 120
                        // coins and a cost of 80, the balance becomes 40, and since 40 < 80 the
                        // shortage warning and Buy coins button replace the purchase button while
                        // the request runs.
                        viewModel.baseViewModel.coins.value =
                            originalCoin - (viewModel.avatarCost ?: 0)
                        ToastUtils.showSuccess(viewModel.baseViewModel._viewState, "Unlocking Avatar...")

                        // With no session profile there is no uid, so return@launch ends the
                        // coroutine and updateProfile is not called.
                        val currentProfile = viewModel.baseViewModel.sessionProfile.value
                        // Passes the raw nullable avatarCost as coinUsedDelta, not the 0 fallback
                        // used above; the boolean handed to onResult decides whether the purchase
                        // step runs.
                        viewModel.baseViewModel.updateProfile(
                            uid = currentProfile?.uid ?: return@launch,
                            coinUsedDelta = viewModel.avatarCost,
                            onResult = {
                                if (it) {
                                    // Runs only after the coin update reports true, so no purchase
                                    // is requested after a failed update; the avatar id comes from
                                    // avatarEntity.
                                    viewModel.baseViewModel.purchaseAvatar(
                                        avatarId = viewModel.avatarEntity?.avatarId ?: "",
                                        onResult = { success ->
                                            if (success) {
                                                // On success this logs viewModel.recordUsers, posts
                                                // the success toast to the base view model's view
                                                // state and then dismisses the sheet.
                                                CoroutineMessageLogger.Companion.log(viewModel.recordUsers)
                                                ToastUtils.showSuccess(
                                                    viewModel.baseViewModel._viewState,
                                                    "Avatar unlocked!"
                                                )
                                                viewModel.dismiss()
                                            } else {
                                                // A failed purchase leaves the sheet open and only
                                                // shows an error toast.
                                                ToastUtils.showError(
                                                    viewModel.baseViewModel._viewState,
                                                    "Error unlocking avatar"
                                                )
                                            }
                                        }
                                    )
                                } else {
                                    // A false result from the coin update skips purchaseAvatar
                                    // entirely and shows an error toast instead.
                                    ToastUtils.showError(
                                        viewModel.baseViewModel._viewState,
                                        "Error adding coins"
                                    )
                                }
                            }
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 6.dp)
                    .background(appColors().primary, RoundedCornerShape(32.dp)),
                content = {
                    Text(text = "Buy for ${viewModel.avatarCost} coins")
                }
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        // Cancel repeats the close icon's steps, logging and then dismissing, but sends
        // AVATAR_CANCEL; its outline comes from border instead of a filled background.
        Button(
            onClick = {
                CrashlyticsMessageLogger.Companion.logEvent(
                    context = viewModel.requireContext(),
                    eventName = TimepassAnalyticsEvents.ScreenName.AVATAR_CANCEL,
                    eventParams = mapOf(
                        FirebaseAnalytics.Param.ITEM_ID to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                        FirebaseAnalytics.Param.ITEM_NAME to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                        FirebaseAnalytics.Param.CONTENT_TYPE to TimepassAnalyticsEvents.ScreenName.AVATAR_LIST,
                        FirebaseAnalytics.Param.METHOD to "claim"
                    )
                )
                viewModel.dismiss()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp, vertical = 6.dp)
                .border(2.dp, appColors().primary, RoundedCornerShape(32.dp)),
            content = {
                Text(text = "Cancel")
            }
        )
    }
}
