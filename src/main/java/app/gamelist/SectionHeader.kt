/*
 * Builds a full-width section header row with a title on the left and a "view all" text button on
 * the right. sectionHeader and sectionWithContent both delegate to viewAllRow, differing in how
 * they supply the title slot and in their default for enabled. viewAllRow hands the title slot a
 * constraint modifier, so any title composable must apply the Modifier it receives or it will not
 * be positioned.
 */
package app.gamelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R

/**
 * Used only by sectionWithContent, which provides it as the ambient text style around its
 * caller-supplied title.
 */
val titleStyle = Typefaces.typography.title1Bold

/**
 * The caller's string goes through titleText to become the title slot; enabled defaults to false,
 * so the view-all label stays hidden unless the caller opts in.
 */
@Composable
fun sectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    onViewAllClick: () -> Unit,
    enabled: Boolean = false,
) {
    viewAllRow(
        modifier = modifier,
        title = titleText(title),
        onButtonClick = onViewAllClick,
        enabled = enabled,
    )
}

/**
 * Unlike sectionHeader, enabled defaults to true here; Text inside the title inherits titleStyle
 * unless it sets its own style.
 */
@Composable
fun sectionWithContent(
    modifier: Modifier = Modifier,
    title: @Composable ((Modifier) -> Unit),
    onViewAllClick: () -> Unit,
    enabled: Boolean = true,
) {
    viewAllRow(
        modifier = modifier,
        title = { modifier ->
            ProvideTextStyle(titleStyle) { title(modifier) }
        },
        onButtonClick = onViewAllClick,
        enabled = enabled,
    )
}

@Composable
fun viewAllRow(
    modifier: Modifier = Modifier,
    title: @Composable ((Modifier) -> Unit),
    onButtonClick: () -> Unit,
    enabled: Boolean = false,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding)
    ) {
        val (titleRow, viewAllRow) = createRefs()
        // Both ends are linked and the width is wrapContent, so the title keeps its measured width
        // and is placed between the parent start and 4dp before the button.
        title.invoke(Modifier.constrainAs(titleRow) {
            start.linkTo(parent.start)
            end.linkTo(viewAllRow.start, 4.dp)
            centerVerticallyTo(parent)
            width = Dimension.wrapContent
        })
        // Transparent content color only affects children that take their color from the button;
        // the Text and Icon below set onBackgroundVariant explicitly, so they stay visible.
        val buttonColor = Color.Transparent
        val colors = ButtonDefaults.textButtonColors(contentColor = buttonColor)
        // When disabled, the button still takes part in the layout, so the title's end constraint
        // keeps its anchor; only clicks are ignored and the content shrinks to zero.
        TextButton(
            onClick = onButtonClick,
            colors = colors,
            enabled = enabled,
            modifier = Modifier.constrainAs(viewAllRow) {
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            })
        {
            val viewAllTextStyle = Typefaces.typography.label1Medium
            val onBackgroundVariant = AppTheme.colors.onBackgroundVariant
            // The label is collapsed while the button is disabled
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = if (enabled) Modifier else Modifier.size(0.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = stringResource(R.string.view_all),
                    color = onBackgroundVariant,
                    style = viewAllTextStyle
                )
                // With a null contentDescription, accessibility services announce only the text
                // label.
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    modifier = Modifier
                        .size(16.dp),
                    contentDescription = null,
                    tint = onBackgroundVariant
                )
            }
        }
    }
}
