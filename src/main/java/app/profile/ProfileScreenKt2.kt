/*
 * Lays out a scrollable profile page as one column of three state-driven sections, each handed to
 * UiStateContent with its own UiState, retry callback and loading placeholder. The sections are
 * the user header with friend and challenge actions, the stats block, and a horizontal games row,
 * followed by an optional footer. All data and every click come in as parameters, so the caller
 * owns loading, retrying and navigation. This function only chooses what to show from the flags
 * and states it receives.
 */
package app.profile

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.friends.FriendStatus
import app.friends.ProfileStatsSection
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.friends.PlaceholderRows
import app.ui.compose.UiState
import app.banner.showResult as UiStateContent
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.social.ProfileData
import com.syvalix.timepass.api.responses.social.ProfileStatsData

/**
 * Shared inset, used for every section's horizontal padding and the footer, and as the page's
 * bottom padding.
 */
private val ScreenPadding = 16.dp

@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    isOwnProfile: Boolean,
    isLoggedIn: Boolean,
    onLoginClick: () -> Unit = NoOpAction,
    showHeaderAction: Boolean = false,
    onHeaderActionClick: () -> Unit = NoOpCallback,
    onPlanChipClick: () -> Unit,
    headerLeadingContent: (@Composable () -> Unit)? = null,
    headerTrailingContent: (@Composable () -> Unit)? = null,
    userState: UiState<ProfileData>,
    showUserRetry: Boolean = true,
    onUserDataRetry: () -> Unit,
    friendStatus: FriendStatus?,
    showActions: Boolean = true,
    hideChallengeButton: Boolean = false,
    onFriendStateActionClick: (ProfileData, FriendStatus, Boolean) -> Unit,
    onChallengeClick: () -> Unit,
    statsState: UiState<ProfileStatsData>,
    isStatsVisible: Boolean = false,
    onFirstStatClick: (() -> Unit)? = null,
    onSecondStatClick: (() -> Unit)? = null,
    onThirdStatClick: (() -> Unit)? = null,
    onStatsRetry: () -> Unit,
    gamesLabel: String,
    gamesState: UiState<List<Game>>,
    onGameClick: (Game) -> Unit,
    onGamesRetry: () -> Unit,
    footer: (@Composable (PaddingValues) -> Unit)? = null,
) {
    // Built once and reused, either as the start of a chain or joined with then, so every section
    // lines up on the same side inset.
    val horizontalPadding = Modifier.padding(horizontal = ScreenPadding)
    // The background comes before verticalScroll, so it fills the viewport. The bottom padding
    // comes after it, so the extra space sits at the end of the scrolled content.
    Column(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .verticalScroll(scrollState)
            .padding(bottom = ScreenPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // User section: a white, full-width slot whose success content paints the app background,
        // with showUserRetry passed as the retry flag and a skeleton shown while loading.
        UiStateContent(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .wrapContentHeight(),
            userState,
            onUserDataRetry,
            showUserRetry,
            loadingContent = { ProfileLoadingSkeleton() },
        ) { data ->
            Column(
                Modifier.background(AppTheme.colors.background),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // animateContentSize lets the header grow or shrink smoothly when the profile data
                // or header flags change its layout.
                ProfileContent(
                    Modifier.animateContentSize(),
                    data,
                    isLoggedIn,
                    isOwnProfile,
                    showHeaderAction,
                    onHeaderActionClick,
                    onPlanChipClick,
                    headerLeadingContent,
                    headerTrailingContent,
                )

                if (showActions) {
                    if (isLoggedIn) {
                        // One style is shared by the friend-state content and the challenge button
                        // text, so both render alike.
                        val textStyle = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        )
                        // An explicit status wins; otherwise derive it from the profile, falling back to loading
                        val status = friendStatus
                            ?: FriendStatus.fromValue(data.friendStatus)
                            ?: FriendStatus.Loading
                        // A logged-in user viewing their own profile gets no friend or challenge
                        // actions. For example, with isOwnProfile and isLoggedIn both true, this
                        // column holds only the header.
                        if (!isOwnProfile) {
                            Column {
                                // Keyed on the resolved status, so a change such as Loading to a
                                // real status animates between the two contents.
                                AnimatedContent(targetState = status, label = "") { state ->
                                    ProfileStateContent(
                                        modifier = horizontalPadding,
                                        state = state,
                                        profile = data,
                                        colorScheme = textStyle,
                                        callback = onFriendStateActionClick,
                                    )
                                }
                                // Shown below the friend action unless hideChallengeButton is set,
                                // with the same horizontal inset and a 12 dp corner shape.
                                if (!hideChallengeButton) {
                                    Button(
                                        onClick = onChallengeClick,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .then(horizontalPadding),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = AppTheme.colors.infoColor,
                                            contentColor = Color.White,
                                        ),
                                    ) {
                                        ChallengeButtonContent(textStyle)
                                    }
                                }
                            }
                        }
                    } else {
                        // Logged-out visitors see this login prompt instead, whether or not it is
                        // their own profile. Its text is dark grey in dark theme and white
                        // otherwise.
                        Button(
                            onClick = onLoginClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(horizontalPadding),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppTheme.colors.primary,
                                contentColor = if (TimepassDefaults.isDarkTheme) Color.DarkGray else Color.White,
                            ),
                        ) {
                            LoginToAddFriendButtonContent(data)
                        }
                    }
                }
            }
        }

        // Stats section, which always offers retry. Because isStatsVisible defaults to false, the
        // stats render locked unless the caller opts in, and each stat click callback may be null.
        UiStateContent(
            horizontalPadding
                .fillMaxWidth()
                .wrapContentHeight(),
            statsState,
            onStatsRetry,
            true,
            loadingContent = { PlaceholderRows() },
        ) { statsData ->
            ProfileStatsSection(
                statsData = statsData,
                isLocked = !isStatsVisible,
                onCoinsClick = onFirstStatClick,
                onStreakClick = onSecondStatClick,
                onChallengesClick = onThirdStatClick,
            )
        }

        // One card size drives both rows: the loading placeholders get it as a raw Float through
        // value, and the real row gets the Dp itself.
        val gameCardSize = 100.dp
        // The games row is hidden only when loading finished with no game to list
        if (gamesState !is UiState.SuccessState || gamesState.data.isNotEmpty()) {
            // contentKey turns the state into a label, so all successful loads share one key while
            // errors with different messages get distinct keys. For example, an error whose
            // message is timeout gives error:timeout.
            UiStateContent(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                gamesState,
                { onGamesRetry() },
                true,
                contentKey = StateLabelMapper,
                loadingContent = {
                    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                        // The loading title keeps the real label text but is clipped to a rounded
                        // box on the background colour, unlike the plain success title.
                        Text(
                            text = gamesLabel,
                            modifier = horizontalPadding
                                .clip(RoundedCornerShape(6.dp))
                                .background(AppTheme.colors.background),
                            color = AppTheme.colors.onBackground,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        )
                        // User scrolling is turned off for the placeholder row, which otherwise
                        // uses the success row's padding and spacing.
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = ScreenPadding),
                            horizontalArrangement = Arrangement.spacedBy(15.dp),
                            userScrollEnabled = false,
                        ) {
                            // LazyRowItemsContent returns a builder, which is invoked with this
                            // LazyRow scope as receiver to add the placeholder items.
                            LazyRowItemsContent(gameCardSize.value)(this)
                        }
                    }
                },
            ) { games ->
                Column(Modifier.fillMaxWidth()) {
                    Text(
                        text = gamesLabel,
                        modifier = horizontalPadding,
                        color = AppTheme.colors.onBackground,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily,
                    )
                    // The 14 dp top padding matches the 14 dp spacing of the loading column, so
                    // the gap between title and row stays the same in both states.
                    LazyRow(
                        modifier = Modifier.padding(top = 14.dp),
                        contentPadding = PaddingValues(horizontal = ScreenPadding),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // GameRowBuilder likewise returns a builder that is applied to this scope,
                        // given the loaded games, the card size and the click handler.
                        GameRowBuilder(games, gameCardSize, onGameClick)(this)
                    }
                }
            }
        }

        // The footer receives the inset as PaddingValues rather than as a modifier, so it can
        // apply it itself. When there is no footer, nothing follows the games row.
        footer?.invoke(PaddingValues(horizontal = ScreenPadding))
    }
}
