/*
 * Draws the edit-profile screen as a callable object: the constructor captures states and
 * callbacks, and invoke(paddingValues) lays them out in one scrolling column. The chosen avatar,
 * name, social id and gender live in MutableState objects owned by the caller. Carousel taps,
 * typing and dropdown choices write straight back to those states, so the caller sees each edit.
 * Free avatars come from a plain list. Premium ones come from a UiState whose retry asks the
 * fragment's base view model to load them again. The bottom button's label and colour depend on
 * selectedId, and its click goes to onClick.
 */
package app.editprofile.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AvatarWithBorder
import app.components.CarouselLayout
import app.components.Dropdown
import app.loading.ListLoadingErrorLayout
import app.ui.compose.UiState
import app.status.FieldStatus
import app.style.appColors
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.PurchasedAvatarItem

/**
 * Keeps no state of its own: every value shown is read from the constructor's State objects during
 * invoke, so a recomposition picks up changes made elsewhere.
 */
class AvatarPickerContent(
    private val modifier: Modifier,
    private val genderOptions: List<Pair<String, String>>,
    private val selectedId: Int?,
    private val fragment: EditProfileFragment,
    private val onClick: () -> Unit,
    private val selectedAvatar: MutableState<String>,
    private val avatars: List<String>?,
    private val premiumAvatars: State<UiState<List<PurchasedAvatarItem>>>,
    private val nameState: MutableState<String>,
    private val avatarUrlState: MutableState<String>,
    private val premiumLoadState: State<FieldStatus>,
    private val genderState: MutableState<String>,
) {
    /**
     * The background is drawn before paddingValues is applied, so the colour also fills the inset
     * area.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Shared by the three section headings below.
        val textStyle = TextStyle(
            color = appColors().onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
        )
        // Modifier order matters: the bottom padding comes after verticalScroll, so it pads the
        // scrolled content and leaves 24 dp under the last item. Placed before verticalScroll, it
        // would shrink the viewport instead.
        Column(
            modifier = Modifier
                .background(appColors().background)
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Gives the headings, text fields, dropdown and button the same 20 dp side inset; the
            // avatar preview and the carousels do not get it.
            val horizontalPadding = Modifier.padding(horizontal = 20.dp)
            // Reads selectedAvatar directly, so the preview follows whichever carousel item was
            // last picked. The gray circle shows behind the image.
            AvatarWithBorder(
                imageUrl = selectedAvatar.value,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(Color.Gray)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.free_avatars),
                modifier = horizontalPadding,
                style = textStyle,
            )
            // Animates the height change when the spinner is replaced by the carousel.
            Box(modifier = Modifier.animateContentSize()) {
                // A null list and an empty list both fall through to the spinner.
                if (!avatars.isNullOrEmpty()) {
                    // indexOf gives -1 when the current avatar is not in the free list, for
                    // example after a premium avatar is chosen. getOrNull ignores an index outside
                    // the list, leaving the selection unchanged.
                    CarouselLayout(
                        modifier = Modifier.fillMaxWidth(),
                        items = avatars,
                        selectedIndex = avatars.indexOf(selectedAvatar.value),
                        onSelect = { index ->
                            avatars.getOrNull(index)?.let { avatar ->
                                selectedAvatar.value = avatar
                            }
                        }
                    )
                } else {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        color = appColors().accent,
                    )
                }
            }
            Text(
                text = stringResource(id = R.string.premium_avatars),
                modifier = horizontalPadding,
                style = textStyle,
            )
            Box(modifier = Modifier.animateContentSize()) {
                // The content lambda receives the loaded purchased items, and retry is a reference
                // to the fragment's base view model loader.
                ListLoadingErrorLayout(
                    modifier = Modifier.fillMaxWidth(),
                    state = premiumAvatars.value,
                    retry = fragment.baseViewModel::getPurchasedPremiumAvatars,
                ) { list ->
                    val avatars = list.map { item -> item.image }
                    // This local avatars (premium image URLs) shadows the constructor's free list
                    // inside the lambda. Both carousels write the same selectedAvatar, so picking
                    // in one leaves the other with index -1.
                    CarouselLayout(items = avatars, selectedIndex = avatars.indexOf(selectedAvatar.value)) { index ->
                        val bought = avatars.getOrNull(index) ?: return@CarouselLayout
                        selectedAvatar.value = bought
                    }
                }
            }
            // The constructor's modifier is applied only to the two text fields, after
            // fillMaxWidth and before the side padding.
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { new -> nameState.value = new },
                modifier = Modifier
                    .background(appColors().background)
                    .fillMaxWidth()
                    .then(modifier)
                    .then(horizontalPadding),
                placeholder = { Text(text = stringResource(R.string.name)) },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = appColors().onBackground,
                    unfocusedTextColor = appColors().textSecondary,
                    focusedContainerColor = appColors().background,
                    unfocusedContainerColor = appColors().background,
                    cursorColor = appColors().accent,
                    focusedPlaceholderColor = appColors().textSecondary,
                    unfocusedPlaceholderColor = appColors().textSecondary,
                ),
            )
            // A status message is shown under the field unless the status is Same
            val supportingText: (@Composable () -> Unit)? = if (premiumLoadState.value != FieldStatus.Same) {
                { Text(text = premiumLoadState.value.name) }
            } else null
            // Edits avatarUrlState under the social-id placeholder. The @ is only a leading icon
            // and never added to the stored value. Its supporting text shows the premium load
            // status name.
            OutlinedTextField(
                value = avatarUrlState.value,
                onValueChange = { newValue -> avatarUrlState.value = newValue },
                modifier = Modifier
                    .fillMaxWidth()
                    .then(modifier)
                    .then(horizontalPadding)
                    .animateContentSize(),
                placeholder = { Text(text = stringResource(R.string.social_id)) },
                leadingIcon = { Text(text = "@") },
                supportingText = supportingText,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = appColors().onBackground,
                    unfocusedTextColor = appColors().onBackground,
                    focusedContainerColor = appColors().background,
                    unfocusedContainerColor = appColors().background,
                    cursorColor = appColors().accent,
                    focusedLeadingIconColor = appColors().onBackground,
                    unfocusedLeadingIconColor = appColors().textSecondary,
                    focusedPlaceholderColor = appColors().textSecondary,
                    unfocusedPlaceholderColor = appColors().textSecondary,
                ),
            )
            Text(
                text = stringResource(id = R.string.gender),
                modifier = horizontalPadding,
                fontFamily = AppFontFamily,
                style = textStyle,
            )
            // The dropdown is given the pairs as labels, and genderState stores the chosen pair's
            // first element. With options ("m","Male"), ("f","Female") and state "f", the selected
            // index is 1. A state that matches no pair, such as an empty string, gives -1.
            Dropdown(
                modifier = Modifier
                    .background(appColors().background)
                    .fillMaxWidth()
                    .then(horizontalPadding),
                labels = genderOptions,
                selectedIndex = genderOptions.indexOfFirst { genderState.value == it.first },
                onSelected = { index -> genderOptions.getOrNull(index)?.let { option -> genderState.value = option.first } },
            )
            // When selectedId equals the current user's freeAvatarUrlAndId, the button shows
            // delete in textSecondary; otherwise it shows save in accent. The label below repeats
            // this comparison, so both must change together.
            val isCurrentUser = selectedId == fragment.currentUserData.freeAvatarUrlAndId
            TextButton(
                onClick = onClick,
                modifier = horizontalPadding,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = if (isCurrentUser) LocalAppColors.current.textSecondary else LocalAppColors.current.accent
                ),
                content = {
                    Text(
                        if (selectedId == fragment.currentUserData.freeAvatarUrlAndId) stringResource(R.string.delete) else stringResource(R.string.save),
                    )
                },
            )
        }
    }
}
