package obrotor

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

/**
 * Shared icon content for the close button, built once and reused.
 */
object SnackbarHolder {
    @kotlin.jvm.JvmField
    val snackbarContent: f2.a_2 =
        f2.a_2(
            1790356102,
            SnackbarLambda.instance,
            false
        )

    class SnackbarLambda(arity: Int) :
        Lambda<Unit>(arity), Function2<Composer?, Int, Unit> {

        companion object {
            val instance = SnackbarLambda(2)
        }

        @Composable
        override fun invoke(
            composer: Composer?,
            changed: Int
        ) {
            // No content description, so the icon is not announced on its own.
            Icon(
                imageVector = t1.f_2.a(),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
