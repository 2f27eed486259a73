package ui.leaderboard

import a3.l0_2
import com.google.android.gms.internal.play_billing.w0_2
import com.syvalix.timepass.R
import d3.t_2
import e1.j1_2
import e1.k1_2
import v1.e2_2
import v1.s7_2
import x1.i1_2
import x1.r2_2

// Button content: a row with the "view full list" / "collapse" label and its icon
class ExpandToggleButton(val isExpanded: i1_2<Boolean>) : (k1_2, x1.i_2, Int) -> Unit {

    override fun invoke(buttonScope: k1_2, composer: x1.i_2, changed: Int) {
        // Skips the body only when the changed bits mark nothing as different and the composer
        // reports it may skip; otherwise the row is rebuilt.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            val centerVertically = k2.a_2.a_3.k
            composer.u(693286680)
            val emptyModifier = androidx.compose.ui.e_2.a_2.b
            val measurePolicy = j1_2.a(e1.b_2.a, centerVertically, composer)
            composer.u(-1323940314)
            val compositeKeyHash = composer.F()
            val localMap = composer.m()
            val constructor = f3.e_2.a_2.b_5
            val skippableUpdate = t_2.c(emptyModifier)
            // The row node can only be emitted into the applier type checked here; any other
            // applier takes the failure path before nodes are created.
            if (composer.j() !is x1.d_2) {
                l0_2.w()
            }
            composer.A()
            // While inserting, a new layout node is built from the constructor; on recomposition
            // the existing node is reused.
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
            uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
            val setCompositeKeyHash = f3.e_2.a_2.i
            // The key hash is written on first insertion or when it differs from the stored one,
            // so an unchanged node is not rewritten.
            if (composer.f() || composer.v() != compositeKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            an.n_2.j(0, skippableUpdate, r2_2(composer), composer, 2058660585)
            // The label follows the expanded state: "view full list" while collapsed, "collapse"
            // while expanded.
            s7_2.b(
                if (!isExpanded.value) w0_2.g(composer, 457185826, R.string.view_full_list, composer)
                else w0_2.g(composer, 457185907, R.string.collapse, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            // The icon switches together with the label, so both always describe the same state.
            e2_2.b(if (!isExpanded.value) t1.h_2.a() else t1.k_2.a(), null, null, 0L, composer, 48, 12)
            b5.d_2.j(composer)
        }
    }
}
