package app.compose.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

/**
 * The modifier of one item of a lazy list: [modifier], with the item animating to its new place
 * when the list around it changes (an answered friend request leaving the notifications).
 */
fun LazyItemScope.itemModifier(modifier: Modifier): Modifier = modifier.animateItem()
