/*
 * Collects the non-null image strings of the purchased avatars into a SelectionRow. It highlights
 * the one equal to selectedAvatar and writes a picked image back into it, and the row's onClick
 * runs the buy-premium-avatars action.
 */
package app.editprofile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syvalix.timepass.api.responses.obroTor.response.PurchasedAvatarItem
import components.SelectionRow
import app.theme.tokens.AppTheme

@Composable
fun PurchasedAvatarsPicker(
    purchasedAvatars: List<PurchasedAvatarItem>,
    fragment: EditProfileFragment,
    selectedAvatar: MutableState<String>
) {
    // The list is rebuilt only when purchasedAvatars changes. Items without an image are dropped,
    // so row indices refer to tempList and not purchasedAvatars.
    val tempList = remember(purchasedAvatars) {
        val list = ArrayList<String>()
        purchasedAvatars.forEach { item ->
            item.image?.let { list.add(it) }
        }
        list
    }

    // selectedIndex is -1 when the current avatar is not among the images.
    SelectionRow(
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        items = tempList,
        onClick = BuyPremiumAvatarsAction(fragment),
        selectedIndex = tempList.indexOf(selectedAvatar.value),
        onItemSelected = StringListItemPicker(tempList, selectedAvatar),
        color = AppTheme.colors.secondary
    )
}
