/*
 * Keeps prebuilt composable lambdas for friend-request screens: three icon contents for buttons,
 * and two card bodies built only from blank shapes. The card bodies show no names or images. Each
 * shape is clipped first and then filled with the theme background color. The request card places
 * two buttons inside, and every one of them gets iconButtonLambda as content and the shared no-op
 * from EmptyLambda as its click handler. Colors come from the theme's CompositionLocal, so each
 * lambda takes whatever palette is provided where it is composed.
 */
package app.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.Typefaces

object RequestLambdas {
    /**
     * The RowScope receiver matches a Button's content slot, so this lambda can be passed straight
     * in as content; its red-style tint comes from the theme's error color.
     */
    val cancelRequestLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Cancel Request",
            tint = LocalColors.current.errorColor
        )
    }

    /**
     * No tint is given, so the Icon uses the ambient content color, which inside a Material3
     * Button is that button's contentColor.
     */
    val acceptIconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "Accept Icon"
        )
    }

    /**
     * The tint is fixed to the theme's onBackgroundVariant, so it ignores the contentColor set on
     * the buttons that host it.
     */
    val iconButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "",
            tint = LocalColors.current.onBackgroundVariant
        )
    }

    /**
     * The ColumnScope receiver lets this body be passed to any composable whose content runs in a
     * column. The 12dp, 10dp padding is horizontal then vertical.
     */
    val requestCardLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(12.dp, 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip must come before the background: the RectangleShape fill is then cut to the
            // circle, and swapping the order would paint a 64dp square.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(LocalColors.current.background, RectangleShape)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The empty text is drawn as a rounded bar that takes 80% of the width the column
                // allows. The bottom padding adds 4dp to the 6dp column spacing, so there is a
                // 10dp gap above the buttons.
                Text(
                    text = "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth(0.8F)
                        .clip(RoundedCornerShape(6.dp))
                        .background(LocalColors.current.background, RectangleShape),
                    color = LocalColors.current.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons get weight 1, so they split the row equally after the 8dp gap;
                    // on a 200dp row each is 96dp wide. Clicking them does nothing.
                    repeat(2) {
                        Button(
                            onClick = EmptyLambda.instance,
                            modifier = Modifier.weight(1F),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = LocalColors.current.background,
                                contentColor = LocalColors.current.onBackground
                            ),
                            content = iconButtonLambda
                        )
                    }
                }
            }
        }
    }

    /**
     * Same clip-then-fill pattern as the request card, with a 56dp avatar and 10dp padding on
     * every side.
     */
    val friendCardLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(LocalColors.current.background, RectangleShape)
            )

            Column(
                // Two 40dp circles with 6dp spacing between them
                modifier = Modifier.width(
                    40.dp + 6.dp + 40.dp
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The column is fixed at 86dp, so this bar is 0.7 × 86 = 60.2dp wide.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth(0.7F)
                        .clip(RoundedCornerShape(6.dp))
                        .background(LocalColors.current.background, RectangleShape),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Two 40dp circles with a 6dp gap fill the column's 86dp exactly; their Box
                    // content is empty.
                    repeat(2) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(
                                    LocalColors.current.background,
                                    RectangleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                        }
                    }
                }
            }
        }
    }
}
