package app.gamelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

/**
 *
 * Object holding reusable composable lambdas for game card UI components.
 *
 */
object GameCardPreviews {

    /**
     *
     * Content lambda for the game card; draws nothing.
     *
     */
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        with(GameCardLambda) { Content() }
    }

    /**
     *
     * Item lambda that shows a placeholder game card; the item index is ignored.
     *
     */
    val buttonLambda: @Composable LazyItemScope.(Int) -> Unit = {
        GameCardButtonLambda.Content()
    }

    /**
     *
     * Contains the content for the main game card.
     *
     */
    private object GameCardLambda{

        /**
         *
         * Composable content for the game card; empty.
         *
         */
        @Composable
        fun ColumnScope.Content(){

        }
    }

    /**
     *
     * Contains the placeholder game card.
     *
     */
    private object GameCardButtonLambda{

        /**
         *
         * Shows a fixed-size card over a shimmer background with the given container color.
         *
         */
        @Composable
        fun Content(){
            // The card is 100dp square; the shimmer is drawn behind it with 6dp rounded corners,
            // so the container color decides how much of the shimmer shows through.
            Card(
                modifier = Modifier
                    .size(100.dp)
                    .background(shimmerBrush(), RoundedCornerShape(6.dp)),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Transparent
                ),
                content = GameCardPreviews.cardLambda
            )

        }
    }

}
