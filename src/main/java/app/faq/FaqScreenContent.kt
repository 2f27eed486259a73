/*
 * Builds the FAQ screen as a column: a gradient header with a back button, two images and a title
 * chosen by the model's mode, above a lazy list of question cards. The open question's index is an
 * int state created here and handed to LazyListBuilder, which passes it on to every card. Each
 * change to that index restarts an effect that calls the model's scrollToFaq with the list state
 * and the index state.
 */
package app.faq

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R
import faq.FaqMode

/**
 * The FAQ screen: a gradient header with back, art and the FAQ's title, over the list of questions
 * of which at most one is open.
 */
class FaqScreenContent(
    val model: FaqsFragment
) {

    @Composable
    operator fun invoke() {
        // This is null when no back-pressed dispatcher owner is provided, and it is handed to
        // DismissAction as it is.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val colors = AppTheme.colors
        Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
            // The same 12dp serves as the header's corner radius and as the back button's padding.
            val spacing = 12.dp
            // Only the bottom two corners are rounded by 12, so the header meets the screen top
            // flush. The gradient runs top to bottom between these two fixed colours.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(bottomStart = spacing, bottomEnd = spacing))
                    .background(Brush.verticalGradient(listOf(Color(0xFF5233D8), Color(0xFF27154B)))),
                contentAlignment = Alignment.Center,
            ) {
                // The back button sits at the header's top-left in the theme's surface colours,
                // its click is handled by DismissAction, and its icon comes from
                // FaqComposables.contentLambda2.
                IconButton(
                    onClick = DismissAction(backDispatcher),
                    modifier = Modifier.align(Alignment.TopStart).padding(spacing),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = colors.surface,
                        contentColor = colors.onSurface,
                    ),
                    content = FaqComposables.contentLambda2,
                )
                // The group art is pinned to the header's bottom centre, pushed down 9dp and drawn
                // at 23% size; scale changes only the drawing, not the space the image takes in
                // layout.
                Image(
                    painter = painterResource(R.drawable.avatars_group),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter).offset(y = 9.dp).scale(0.23f),
                )
                // The badge hangs 75dp below the header's top centre.
                Image(
                    painter = painterResource(R.drawable.gold_badge),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 75.dp).align(Alignment.TopCenter),
                )
                // With no else branch, this expression compiles only while these two cases cover
                // every FaqMode value, so a new mode needs its own title string here.
                val titleRes = when (model.mode) {
                    FaqMode.Tournament -> R.string.tournament_faq
                    FaqMode.Challenge -> R.string.challenges_faq
                }
                // With no alignment of its own, the title sits in the header's centre through the
                // Box's contentAlignment.
                Text(
                    text = stringResource(titleRes),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Index of the expanded question, -1 when none is open. Starts at -1 so no question
            // is open on first display; the value survives recomposition.
            val selectedIndex = remember { mutableIntStateOf(-1) }
            val faqsState = rememberLazyListState()
            // Keyed on the int value, the effect runs once with -1 on first display and restarts
            // on each change, including back to -1, cancelling a scroll still in progress;
            // scrollToFaq gets the state holder, not a copied value.
            LaunchedEffect(selectedIndex.intValue) {
                model.scrollToFaq(faqsState, selectedIndex)
            }
            // The list has 24dp padding on every side and 14dp between cards, and its items read
            // and change the same selectedIndex created above.
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(colors.background),
                state = faqsState,
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                content = LazyListBuilder(model, selectedIndex),
            )
        }
    }
}
