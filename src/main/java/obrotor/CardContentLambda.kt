package obrotor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 matches the ColumnScope, Composer and changed-flags parameters that Card content takes.
 */
class CardContentLambda(private val content: @Composable () -> Unit) :
    Lambda<Unit>(3),
    Function3<@Composable ColumnScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        it: ColumnScope,
        composer: Composer?,
        changed: Int
    ) {
        Box(
            // composed layout modifier followed by 24dp padding on every side
            modifier = androidx.compose.ui.b_2(g3.t1_2.a_5, e1.c2_2(3)).padding(24.dp)
        ) {
            content()
        }
    }
}
