/*
 * Shows the profile bottom sheet for one user. Its dismiss and login actions are small callback
 * classes, and it reads the names and login flag from Compose state.
 */
package app.leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.profile.ProfileBottomSheet
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

@Composable
fun FriendsProfileContent(
    model: FriendsProfileViewModel,
    fragment: LeaderboardFragment,
    userId: String,
    nameState: MutableState<String?>,
    gameNameState: MutableState<String>,
    loginState: MutableState<Boolean>,
){
    // nameMatches is false whenever nameState holds null, because gameNameState always holds a
    // String.
    ProfileBottomSheet(
        onDismiss = ClearProfileInput(model, nameState),
        model = model,
        gameName = fragment.gameName,
        userId = userId,
        nameMatches = gameNameState.value == nameState.value,
        loggedIn = isLoggedIn(loginState),
        onLogin = FriendsLoginAction(fragment),
        analyticsService = fragment.analyticsService
    )
}
