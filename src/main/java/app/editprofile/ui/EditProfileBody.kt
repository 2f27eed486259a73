/*
 * Lays out the profile editor as one scrolling column and holds no state of its own: each tap or
 * keystroke becomes a call to one of the caller's callbacks. Free avatars come from avatars, and
 * bought ones are pulled out of avatarStatus. The social id's status is mapped to the message that
 * the animated line shows beneath that field. The current avatar and gender are looked up in their
 * lists only to mark what is selected.
 */
package app.editprofile.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.image.AvatarImage
import app.ui.compose.UiState
import app.ui.selection.AvatarSelectionRow
import app.ui.selection.SelectionList
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem
import state.UsernameStatus

/**
 * The profile editor's form, every value held by its caller (EditProfileContent): the avatar with
 * the free ones ([avatars]) and the VIP ones bought ([avatarStatus]) to pick from, the name, the
 * social id with where it stands ([socialIdStatus], shown by EditProfileComposables.statusLambda),
 * the gender and the year of birth, whose sheet [onYearClick] opens.
 */
@Composable
fun EditProfileBody(
    modifier: Modifier,
    padding: PaddingValues,
    genderOptions: List<Pair<String, String>>,
    year: Int?,
    fragment: EditProfileFragment,
    onYearClick: () -> Unit,
    avatar: String,
    onAvatarChange: (String) -> Unit,
    avatars: List<String>?,
    avatarStatus: UiState<List<Any?>>?,
    name: String,
    onNameChange: (String) -> Unit,
    socialId: String,
    onSocialIdChange: (String) -> Unit,
    socialIdStatus: UsernameStatus,
    gender: String,
    onGenderChange: (String) -> Unit,
) {
    // The insets come first and the vertical padding comes after verticalScroll, so that padding
    // lies inside the scrolled content and scrolls with it.
    Column(
        modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Built from the caller's modifier. The avatar image and both avatar rows use their own
        // modifiers instead.
        val fieldModifier = modifier.fillMaxWidth().padding(horizontal = 20.dp)
        AvatarImage(url = avatar, modifier = Modifier.size(96.dp).clip(CircleShape).align(Alignment.CenterHorizontally))
        if (!avatars.isNullOrEmpty()) {
            // indexOf gives -1 when the current avatar is not a free one, as when a bought avatar
            // is chosen. A pick maps the row's index back to its URL.
            AvatarSelectionRow(avatars = avatars, selectedIndex = avatars.indexOf(avatar), onItemSelect = { onAvatarChange(avatars[it]) })
        }
        // The VIP row ends with the button that leads to buying more.
        val bought = ((avatarStatus as? UiState.SuccessState)?.data ?: emptyList()).filterIsInstance<AvatarItem>().map { it.image }
        // bought is empty while avatarStatus is null or not a success, and entries that are not
        // AvatarItem are dropped. This row is drawn with showAddButton set even then.
        AvatarSelectionRow(
            avatars = bought,
            showAddButton = true,
            onAddClick = BuyPremiumAvatarsAction(fragment),
            selectedIndex = bought.indexOf(avatar),
            onItemSelect = { onAvatarChange(bought[it]) },
        )
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = fieldModifier,
            label = EditProfileComposables.yourNameLambda,
            singleLine = true,
        )
        OutlinedTextField(
            value = socialId,
            onValueChange = onSocialIdChange,
            modifier = fieldModifier,
            label = EditProfileComposables.userNameLambda,
            leadingIcon = EditProfileComposables.iconLambda,
            singleLine = true,
        )
        // As an expression, this when must cover every state.UsernameStatus, so a new status will
        // not compile until it gets a message here. Same maps to Reset.
        val message = when (socialIdStatus) {
            UsernameStatus.Same -> profile.UsernameStatus.Reset
            UsernameStatus.Invalid -> profile.UsernameStatus.Invalid
            UsernameStatus.Loading -> profile.UsernameStatus.Validating
            UsernameStatus.Available -> profile.UsernameStatus.Success
            UsernameStatus.Taken -> profile.UsernameStatus.Taken
            UsernameStatus.Error -> profile.UsernameStatus.Error
        }
        AnimatedContent(targetState = message, modifier = fieldModifier, label = "", content = EditProfileComposables.statusLambda)
        // indexOfFirst gives -1 when gender matches no option's first element, as for an empty
        // gender. The callback reports that first element, not the whole pair.
        SelectionList(
            modifier = fieldModifier,
            items = genderOptions,
            selectedIndex = genderOptions.indexOfFirst { it.first == gender },
            onItemSelected = { onGenderChange(genderOptions[it].first) },
        )
        Button(onClick = onYearClick, modifier = fieldModifier) {
            YearOfBirthButtonContent(year)
        }
    }
}
