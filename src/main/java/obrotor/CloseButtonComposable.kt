package obrotor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches invoke taking a Composer and a changed-flags int.
 */
class CloseButtonComposable(private val onDismiss: () -> Unit) :
    Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        Row(
            // composed layout modifier followed by 10dp padding on every side
            modifier = androidx.compose.ui.b_2(g3.t1_2.a_5, e1.d2_2(3)).padding(10.dp)
        ) {
            // Uses the scrim colour for the button background with a white icon, matching the card
            // container.
            IconButton(
                onClick = onDismiss,
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = ImageLabelBottomSheet.scrimColor,
                    contentColor = Color.White
                ),
                content = SnackbarHolder.snackbarContent
            )
        }
    }
}
