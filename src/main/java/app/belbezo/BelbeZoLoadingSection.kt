package app.belbezo

import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import kotlin.jvm.internal.Lambda
import v1.ActionButtons
import x1.Composer
import x8.ChallengeListPager

/**
 * Shown when the first load fails: a retry button that refreshes the pager.
 */
class BelbeZoLoadingSection(@JvmField val pager: ChallengeListPager<DorreRa>) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skipping depends only on the composer flags; the scope argument is not compared.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ActionButtons.ActionButton(
                RefreshFunctionReference(0, pager, ChallengeListPager::class.java, "refresh", "refresh()V", 0),
                null,
                false,
                null,
                null,
                null,
                null,
                DorreRaComposables.retryButton,
                composer,
                12582912,
                126
            )
        }
        return Unit
    }
}
