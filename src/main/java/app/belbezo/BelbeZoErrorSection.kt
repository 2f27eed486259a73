package app.belbezo

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import d0.ItemModifiers
import g1.LazyItemScope
import kotlin.jvm.internal.Lambda
import app.banner.LoadStateContentKt
import x1.Composer
import x8.ChallengeListPager

/**
 * Footer for appending more items: shows load or error state with a retry.
 */
class BelbeZoErrorSection(@JvmField val pager: ChallengeListPager<DorreRa>) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The scope flag is compared when unset; the footer is skipped only when it is unchanged.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b) == 18
            && composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // The item modifier lets the footer animate within the grid, and it fills the full row
            // width.
            LoadStateContentKt.LoadStateContent(
                ItemModifiers.itemModifier(scope, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)),
                pager.loadState.append,
                null,
                RetryRefreshReference(0, pager, ChallengeListPager::class.java, "refresh", "refresh()V", 0),
                null,
                composer,
                64,
                20
            )
        }
        return Unit
    }
}
