/*
 * Builds a column tagged "lottie" that holds a Lottie view and, when present, the message text,
 * followed by blocks tagged "desc" and "footer". The status state drives both parts: it is the key
 * for the remembered LottieViewFactory and, compared with AnimationState.Finished, it gives the
 * boolean passed to each androidx.compose.animation.a_2.e call. The Lottie size comes from
 * lottieState.value.a. The description shows GamesPage over planResponse, and the footer shows
 * SavedGamesPage over footerActions.
 */
package app.ui.premium

import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import e1.d1_2
import app.ui.compose.c_2
import x1.i1_2
import x1.m3_2
import x1.r2_2

// Lottie column with an optional message, followed by the description and footer that appear once the animation has finished.
class PurchaseStatusContent(
    @JvmField val status: i1_2<AnimationState>,
    @JvmField val message: String?,
    @JvmField val lottieState: m3_2<z3.f_2>,
    @JvmField val planResponse: c_2<ActivePlanResponse>,
    @JvmField val footerActions: WalletHostFragment,
) : uy.n_2(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x1.i_2
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val modifier = androidx.compose.ui.e_2.a_2.b
            // The column is tagged "lottie" here; the two later blocks get "desc" and "footer"
            // through the same a_2.b call.
            val lottieModifier = androidx.compose.ui.layout.a_2.b(modifier, "lottie")
            val horizontalAlignment = k2.a_2.a_3.n
            composer.u(-483455358)
            val measurePolicy = e1.n_2.a(e1.b_2.c, horizontalAlignment, composer)
            composer.u(-1323940314)
            val compositeKeyHash = composer.F()
            val localMap = composer.m()
            val nodeConstructor = f3.e_2.a_2.b_5
            val columnContent = d3.t_2.c(lottieModifier)
            // If composer.j() has any other type, a3.l0_2.w() runs and a NullPointerException is
            // thrown.
            if (composer.j() !is x1.d_2<*>) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.D(nodeConstructor)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
            uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
            val setCompositeKeyHash = f3.e_2.a_2.i
            if (composer.f() || composer.v() != compositeKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            an.n_2.j(0, columnContent, r2_2<f3.e_2>(composer), composer, 2058660585)
            // The size is read from lottieState.value.a on each run, so a new value there changes
            // this modifier.
            val lottieViewModifier = androidx.compose.foundation.layout.g_2.l(modifier, lottieState.value.a)
            composer.u(1823780046)
            val statusState = status
            val statusChanged = composer.K(statusState)
            // The view factory is remembered per status state
            var factory: Any? = composer.v()
            // A new LottieViewFactory is built when composer.K reports statusState as changed or
            // when the slot holds the empty marker; otherwise the factory read back is reused.
            if (statusChanged || factory === x1.i_2.a_2.a) {
                factory = LottieViewFactory(statusState)
                composer.o(factory)
            }
            val factoryFunction = factory as Function1<*, *>
            composer.J()
            b4.c_2.a(factoryFunction, lottieViewModifier, null, LottieViewCallback.INSTANCE, null, composer, 3072, 20)
            composer.u(2002402667)
            val text = message
            // Both null and "" skip the text; a message such as "Done" is drawn with the font size
            // from a3.l0_2.v(18) and 10 on each of the four padding values.
            if (!text.isNullOrEmpty()) {
                val fontSize = a3.l0_2.v(18)
                val padding = 10f
                val paddingValues = d1_2(padding, padding, padding, padding)
                ss.h_2.a(null, text, fontSize, paddingValues, 0.0f, 0L, null, null, composer, 3456, 241)
            }
            composer.J()
            composer.J()
            composer.p()
            composer.J()
            composer.J()
            // The description gets 0.7f from g_2.e, and the footer gets 1.0f.
            val descModifier = androidx.compose.foundation.layout.g_2.e(
                androidx.compose.ui.layout.a_2.b(modifier, "desc"),
                0.7f,
            )
            // Both blocks use the same test, value == AnimationState.Finished, so Idle or any
            // other state switches them together.
            val value = statusState.value
            val finished = AnimationState.Finished
            androidx.compose.animation.a_2.e(
                value == finished, descModifier, y0.e0_2.d(null, 3), y0.e0_2.e(null, 3), null,
                f2.b_2.b(composer, 407707349, GamesPage(planResponse)), composer, 200112, 16,
            )
            val footerModifier = androidx.compose.foundation.layout.g_2.e(
                androidx.compose.ui.layout.a_2.b(modifier, "footer"),
                1.0f,
            )
            androidx.compose.animation.a_2.e(
                statusState.value == finished, footerModifier, y0.e0_2.d(null, 3), y0.e0_2.e(null, 3), null,
                f2.b_2.b(composer, -2071357762, SavedGamesPage(footerActions)), composer, 200112, 16,
            )
        }
        return Unit
    }
}
