package obrotor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import storeui.Button

/**
 * Arity 3 matches PaddingValues, Composer and changed flags; the inner padding is received but not
 * applied.
 */
class LabeledButtonComposable(
    private val text: String,
    private val color: Long,
    private val onClick: () -> Unit
) : Lambda<Unit>(3),
    Function3<PaddingValues, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer?,
        changed: Int
    ) {
        // Fills all space given to it; type 0 selects the Button variant, and color is a packed
        // ARGB Long.
        Button(
            modifier = Modifier.fillMaxSize(1.0F),
            text = text,
            color = color,
            type = 0,
            onClick = onClick
        )
    }
}
