/*
 * Draws one tappable notification row: a full-width rounded card holding a circular avatar
 * followed by the styled message. The caller supplies the modifier, image URL, annotated message
 * and click handler. The card only forwards the tap to onItemClick and keeps no state, so
 * recomposition with new arguments is all it needs to update. The colors come from AppTheme, so
 * the card follows whatever the theme supplies for background, divider and text.
 */
package app.notification.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AvatarImage
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces.satoshiFontFamily

/**
 * One notification of the list other than a friend request: its image and its message, the whole
 * card opening what the notification is about ([onItemClick]). The card draws no button, since
 * nothing tells which kinds carry one, so [type], [onButtonClick] (joining, or with false
 * accepting, a challenge) and [onAppUpdate] go unused here.
 */
@Composable
fun NotificationCard(
    modifier: Modifier = Modifier,
    type: NotificationType,
    imageUrl: String,
    message: AnnotatedString,
    onItemClick: () -> Unit,
    onButtonClick: (Boolean) -> Unit,
    onAppUpdate: () -> Unit,
) {
    // The whole card is the click target, and the caller's modifier is extended with fillMaxWidth
    // rather than replaced, so outer padding passed in still applies.
    Card(
        onClick = onItemClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
        border = BorderStroke(1.dp, AppTheme.colors.dividerColor),
    ) {
        // 12 dp sides and 10 dp top and bottom around the content, 16 dp between avatar and text,
        // and both centered on the row's vertical axis.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed at 48 dp and clipped to a circle, so images of any aspect ratio show as round
            // avatars.
            AvatarImage(url = imageUrl, modifier = Modifier.size(48.dp).clip(CircleShape))
            // The AnnotatedString keeps any spans the caller built (for example a bold name); the
            // color, size and font given here apply wherever a span does not set its own.
            Text(text = message, color = AppTheme.colors.onBackground, fontSize = 15.sp, fontFamily = satoshiFontFamily)
        }
    }
}
