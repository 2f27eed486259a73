package app.faq

import app.theme.tokens.AppColorScheme
import app.theme.tokens.AppTheme
import com.google.android.gms.internal.play_billing.a2_2
import v1.z0_2
import x1.h1_2
import z0.r1_2

class TabItemContent(
    val items: List<String>,
    val model: FaqsFragment,
    val pagerState: h1_2
) : uy.n_2<Unit>(4), Function4<f1.b_2, Int, x1.i_2, Int, Unit> {

    override fun invoke(
        itemScope: f1.b_2,
        index: Int,
        composer: x1.i_2,
        changed: Int
    ) {
        var dirty = changed
        // When the caller gives no stability bits for the scope or index, they are computed here
        // so the skip check below is accurate.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.K(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.i()) {
            composer.E()
        } else {
            val key = items[index]
            // Every key comes from currentFaqs' own keys, so the lookup is expected to hit; a
            // missing entry throws.
            val description = model.currentFaqs[key]!!
            // A card is open only when its index equals the shared selected index, so at most one
            // answer shows.
            val selected = pagerState.g() == index
            // Turns the boolean into a transition state that drives the expand animation.
            val selectedState = r1_2.c(selected, "", composer, 48, 0)
            composer.u(-705806115)
            val colors = composer.I(AppTheme.LocalColors) as AppColorScheme
            composer.J()
            z0_2.d(
                null,
                null,
                null,
                null,
                a2_2.b(colors.cardBorder, 1f),
                f2.b_2.b(
                    composer,
                    250275547,
                    OptionCardContent(selected, index, selectedState, pagerState, key, model, description)
                ),
                composer,
                196608,
                15
            )
        }
    }
}
