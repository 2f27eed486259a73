package obrotor

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class RoundedCardComposable(private val content: @Composable () -> Unit) :
    Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Only the top corners are rounded at 50dp; the bottom stays square, as for a sheet
        // anchored to the screen's bottom edge.
        Card(
            shape = RoundedCornerShape(50.dp, 50.dp, 0.dp, 0.dp),
            colors = CardDefaults.cardColors(
                containerColor = ImageLabelBottomSheet.scrimColor,
                contentColor = Color.White
            ),
            content =
                CardContentLambda(content)
        )
    }
}
