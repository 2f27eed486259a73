/*
 * Draws the kick-player confirmation as a ConfirmationSheet inside PlayerKickDialog. The player's
 * name and avatar are read from the dialog's sheetState attributes under "name" and "avatar".
 * Confirming runs KickPlayerAction, while both the cancel button and a dismiss request cancel the
 * dialog.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import app.ui.components.ConfirmationSheet

class KickPlayerDialogContent(private val dialogFragment: PlayerKickDialog) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth().wrapContentHeight()
        // A missing sheetState or a missing name attribute leaves the name blank in the title
        // instead of failing.
        val title = stringResource(
            R.string.are_you_sure_to_kick_x,
            dialogFragment.sheetState?.attributes?.get("name") ?: ""
        )
        val cancelText = stringResource(com.ironsource.sdk.mediation.R.string.cancel)
        val confirmText = stringResource(R.string.kick)
        val icon = painterResource(R.drawable.ic_kick)
        // avatarUrl stays null when there is no sheetState or no avatar attribute, so the sheet
        // gets no avatar to load.
        ConfirmationSheet(
            modifier = modifier,
            message = title,
            icon = icon,
            avatarUrl = dialogFragment.sheetState?.attributes?.get("avatar"),
            confirmText = confirmText,
            cancelText = cancelText,
            onConfirmClick = KickPlayerAction(dialogFragment),
            onCancelClick = CancelDialogAction(dialogFragment),
            onDismissRequest = CancelDialogAltAction(dialogFragment)
        )
    }
}
