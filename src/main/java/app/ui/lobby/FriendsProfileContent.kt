/*
 * Renders the friends sheet body inside the invite sheet. It gathers state from the friends, base
 * and profile view models and two pagers, and passes it to the lazy friend sections. Local state
 * opens two overlays: a confirmation sheet driven by a pending profile and status pair, and a
 * profile dialog driven by a join-code key that the section click callback sets. Both overlays
 * close by setting their state back to null.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel
import app.friends.FriendStatus
import app.theme.tokens.AppTheme
import app.ui.components.ConfirmationSheet
import app.ui.compose.clickableIcon
import app.ui.compose.clickableNoRipple
import app.ui.compose.measureTextWithPadding

@Composable
internal fun InviteSheetFragment.FriendsProfileContent() {
    // A pending profile and status awaiting confirmation; null means no confirmation sheet is
    // shown.
    var profile by remember {
        mutableStateOf<Pair<UserProfile, FriendStatus>?>(
          null
        )
      }

      profile?.let {
          val userProfile = it.first
          val friendStatus = it.second
          // All three callbacks clear the pending pair so the sheet closes; only confirm calls
          // updateFriendStatus, and it does so before clearing.
          ConfirmationSheet(
            socialId = userProfile.socialId,
            username = userProfile.username,
            friendStatus = friendStatus,
            onConfirm = {
                updateFriendStatus(userProfile, friendStatus)
                profile = null
            },
            onDismiss = { profile = null },
            onCancel = { profile = null },
          )
      }
      // Measured once per composition so that status labels can share the width of the longest
      // label.
      val longestLabel = measureTextWithPadding(FriendStatus.longestLabel)

      // isOnline uses plain collectAsState, so unlike the other flows here it keeps collecting
      // while the lifecycle is stopped.
      val isOnline by friendsViewModel.isOnline.collectAsState()
      val senderChallengeStatus by friendsViewModel.senderChallengeStatus.collectAsStateWithLifecycle()

      val user by baseViewModel.user.collectAsStateWithLifecycle()
      val isMicButtonVisible by baseViewModel.isMicButtonVisible.collectAsStateWithLifecycle()

      val friendLoadStates = friendsPager.collectAsLazyPagingItems()

      val friendRequests by friendsViewModel.friendRequests.collectAsStateWithLifecycle()
      val uiState by friendsViewModel.uiState.collectAsStateWithLifecycle()

      // Current page of the sections pager, starting at 0; it is not saveable, so it resets to 0
      // when the state is recreated.
      var pagePosition by remember { mutableIntStateOf(0) }

      val challengeLoadState = onlineFriendsPager.collectAsLazyPagingItems()

      val gameFriends by friendsViewModel.gameFriends.collectAsStateWithLifecycle()

      // Expanded state of each list section, keyed by section suffix
      val sections = linkedMapOf(
        "-online-friends" to rememberSaveable { mutableStateOf(true) },
        "-game-friends" to rememberSaveable { mutableStateOf(true) },
        "-contacts" to rememberSaveable { mutableStateOf(true) },
      )

      // Join-code key of the profile being viewed; a non-null value opens FriendsProfileDialog.
      var joinCodeKey by remember {
          mutableStateOf<String?>(null)
      }

      // This is scoped to the owner of the composition, so the same instance serves the effect
      // below and the dialog.
      val friendsProfileVM = viewModel<FriendsProfileViewModel>()

      // Restarts on every key change, including the change back to null when the dialog closes, so
      // loadProfile also receives null.
      LaunchedEffect(joinCodeKey) {
          friendsProfileVM.loadProfile(joinCodeKey)
      }

      // Each new uiState value reruns this effect; when displayIfRequired runs its block, the
      // pager returns to the first page.
      LaunchedEffect(uiState) {
          uiState.displayIfRequired {
              pagePosition = 0
          }
      }

      // The dialog gets its own AppTheme wrapper, and its onDismiss clears the key, which also
      // restarts the load effect above.
      joinCodeKey?.let { key ->
          AppTheme {
              FriendsProfileDialog(
                viewModel = friendsProfileVM,
                profileKey = key,
                user = user,
                onDismiss = { joinCodeKey = null },
              )
          }
      }

      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp)
      ) {
          // Aligned to the top end of the Box and sized at 20dp; tapping it dismisses the whole
          // sheet.
          Icon(
            painter = painterResource(R.drawable.ic_round_close_24),
            contentDescription = "close",
            modifier = Modifier
              .size(20.dp)
              .align(Alignment.TopEnd)
              .clickableIcon { dismiss() },
            tint = AppTheme.colors.text
          )

          Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
              // A 35dp by 4dp pill acting as the sheet's drag handle; the 50dp corner radius fully
              // rounds its ends.
              HorizontalDivider(
                modifier = Modifier
                  .clip(RoundedCornerShape(50.dp))
                  .width(35.dp),
                thickness = 4.dp,
                color = AppTheme.colors.divider,
              )

              // Refreshes the friends pager on first composition and on every change in online
              // state, so the list reloads for the new state.
              LaunchedEffect(isOnline) {
                  friendLoadStates.refresh()
              }

              LazyColumn(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(top = 10.dp),
                contentPadding = PaddingValues(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
              ) {
                  // The rows themselves are built by friendSections; a profile click sets
                  // joinCodeKey, which opens the dialog and starts the profile load.
                  friendSections(
                    sections = sections,
                    friendLoadStates = friendLoadStates,
                    isOnline = isOnline,
                    gameFriends = gameFriends,
                    challengeLoadState = challengeLoadState,
                    longestLabel = longestLabel,
                    senderChallengeStatus = senderChallengeStatus,
                    onProfileClick = { joinCodeKey = it },
                    friendRequests = friendRequests,
                    pagePosition = pagePosition,
                    onPagePositionChange = { pagePosition = it },
                    uiState = uiState,
                  )
              }
          }

          // Animates between mic button contents as visibility changes; padding comes after the
          // click modifier, so the 12dp padding also receives taps.
          AnimatedContent(
            targetState = isMicButtonVisible,
            modifier = Modifier
              .align(Alignment.BottomEnd)
              .background(AppTheme.colors.secondaryBackground, RoundedCornerShape(12.dp))
              .clip(RoundedCornerShape(12.dp))
              .clickableNoRipple { onMicButtonClick() }
              .padding(12.dp),
            label = "mic-button",
          ) { visible ->
              MicButtonContent(visible)
          }
      }
}
