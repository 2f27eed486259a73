package app.memes.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The premium tab's raised shape in the tab bar: rounded at the top, flush with the bar below. */
val PremiumTabShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
