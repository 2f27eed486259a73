/*
 * Renders one FAQ answer as a full-width text block in the theme's background and onBackground
 * colors read from LocalColors. It takes an AnimatedVisibilityScope so it can be called as the
 * content of an expanding item.
 */
package app.faq

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalColors
import androidx.compose.ui.text.font.FontWeight

/**
 * Full-width text block shown inside an AnimatedVisibility.
 */
class AnimatedTextItem(private val description: String) {

    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope
    ) {

        // The background comes before both paddings, so the theme color also fills the 16dp side
        // insets and the 8dp top and 16dp bottom insets.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColors.current.background)
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            color = LocalColors.current.onBackground,
            text = description,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
