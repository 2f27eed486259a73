/*
 * Builds a box whose background is colors.a, read from the ft.e_2.a_5 local, and places a
 * constraint layout for the premium description inside it. Two values are built only when the slot
 * read back holds the x1.i_2.a_2.a marker: a Long state starting at 0L and an e4.h0_2 measurer.
 * bu.c0_2.p combines both with the ConstraintSetDescription set into one measure policy. The
 * measurer's l field picks the path: NaN emits the layout directly with DescriptionSemanticsBlock
 * and MeasuredContent, while any other number wraps it in a box scaled by that factor and also
 * calls measurer.d. Both paths draw the same DescriptionLayoutContent lambda, which gets the saved
 * state from SavedStateInitializer and the view model.
 */
package app.ui.premium

import com.google.android.gms.internal.play_billing.a2_2
import g3.b1_2
import x1.i1_2
import x1.p3_2
import x1.r2_2

// Background box hosting the constraint-based description layout.
class ExpandableDescriptionContent(@JvmField val viewModel: UiStateHolder) : uy.n_2(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x1.i_2
        // With p2 = 2 the mask gives 2, and if composer.i() is true only composer.E() runs; p2 = 3
        // gives 3, so the content is always built.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val modifier = androidx.compose.ui.e_2.a_2.b
            val sizeModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            composer.u(-705806115)
            val colors = composer.I(ft.e_2.a_5) as ft.d_2
            composer.J()
            val boxModifier = androidx.compose.foundation.c_2.b(sizeModifier, colors.a, q2.p0_2.a)
            val alignment = k2.a_2.a_3.e
            composer.u(733328855)
            val boxMeasurePolicy = e1.h_2.c(alignment, false, composer)
            composer.u(-1323940314)
            val compositeKeyHash = composer.F()
            val localMap = composer.m()
            val nodeConstructor = f3.e_2.a_2.b_5
            val boxContent = d3.t_2.c(boxModifier)
            // If composer.j() has any other type, a3.l0_2.w() runs and a NullPointerException is
            // thrown, so nothing below executes.
            if (composer.j() !is x1.d_2<*>) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            // composer.f() picks between D with nodeConstructor and n; the same test later forces
            // the key hash update.
            if (composer.f()) {
                composer.D(nodeConstructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = f3.e_2.a_2.g_4
            uy.k_2.n(composer, boxMeasurePolicy, setMeasurePolicy)
            uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
            val setCompositeKeyHash = f3.e_2.a_2.i
            // The key hash is passed on only when f() is true or the value returned by v() differs
            // from it.
            if (composer.f() || composer.v() != compositeKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            an.n_2.j(0, boxContent, r2_2<f3.e_2>(composer), composer, 2058660585)
            val savedState = a3.l0_2.C(arrayOfNulls<Any>(0), null, SavedStateInitializer.INSTANCE, composer, 6) as i1_2<*>
            val holder = viewModel
            val constraintSet = e4.c0_2(ConstraintSetDescription.INSTANCE)
            val layoutModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            val content = f2.b_2.b(composer, 1663131857, DescriptionLayoutContent(savedState, holder))
            composer.u(-270262697)
            z0.m_2.c(0, 0, null, 7)
            // The value read back is replaced only when it equals the x1.i_2.a_2.a marker; in that
            // case a new state starting at 0L is handed to composer.o, and otherwise the value
            // read is used as is.
            var remeasureValue: Any? = android.support.v4.media.session.a_2.c(composer, -270260906, -3687241)
            val empty = x1.i_2.a_2.a
            if (remeasureValue === empty) {
                remeasureValue = a2_2.O(0L, p3_2.a)
                composer.o(remeasureValue)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val remeasureState = remeasureValue as i1_2<Long>
            composer.u(-3687241)
            // The measurer follows the same pattern, so an e4.h0_2 is constructed only when the
            // slot holds the empty marker.
            var measurerValue: Any? = composer.v()
            if (measurerValue === empty) {
                measurerValue = e4.h0_2()
                composer.o(measurerValue)
            }
            composer.J()
            val measurer = measurerValue as e4.h0_2
            val measurePolicy = bu.c0_2.p(remeasureState, constraintSet, measurer, composer)
            // The set receives remeasureState in field a only if it is also an e4.d0_2.
            if ((constraintSet as Any) is e4.d0_2) {
                (constraintSet as Any as e4.d0_2).a = remeasureState
            }
            val derivedSet: e4.f0_2? = if ((constraintSet as Any) is e4.f0_2) {
                constraintSet as Any as e4.f0_2
            } else {
                null
            }
            // measurer.b is assigned even when derivedSet is null, which clears any set stored
            // there before; a non-null set is then given measurer.a.
            measurer.b = derivedSet
            if (derivedSet != null) {
                derivedSet.d(measurer.a)
            }
            val scaleFactor = measurer.l
            // A forced scale factor wraps the layout in a scaled box
            if (!scaleFactor.isNaN()) {
                composer.u(-270260292)
                // Example: with l = 0.5f, layoutModifier is scaled by 0.5 here, and 0.5 is also
                // passed to measurer.d below.
                val scaledModifier = li.d_2.F(layoutModifier, measurer.l)
                composer.u(-1990474327)
                val scaledMeasurePolicy = e1.h_2.c(k2.a_2.a_3.a, false, composer)
                composer.u(1376089335)
                val density = composer.I(b1_2.e_4) as z3.c_2
                val layoutDirection = composer.I(b1_2.k_4) as z3.n_2
                val scaledContent = d3.t_2.b(modifier)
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
                composer.B()
                uy.k_2.n(composer, scaledMeasurePolicy, setMeasurePolicy)
                uy.k_2.n(composer, density, f3.e_2.a_2.e_4)
                uy.k_2.n(composer, layoutDirection, f3.e_2.a_2.h)
                composer.c()
                an.n_2.j(0, scaledContent, r2_2<f3.e_2>(composer), composer, 2058660585)
                composer.u(-1253629305)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                d3.t_2.a(
                    l3.o_2.a(scaledModifier, false, ScaledDescriptionSemanticsBlock(measurer)),
                    f2.b_2.b(composer, -819900598, ScaledMeasuredContent(measurer, content)),
                    measurePolicy,
                    composer,
                    48,
                    0,
                )
                // Called after the layout, with the same factor and the BoxScope instance.
                measurer.d(boxScope, scaleFactor, composer, 518)
                composer.J()
                composer.J()
                composer.p()
                composer.J()
                composer.J()
                composer.J()
            } else {
                composer.u(-270259702)
                // Unscaled path: it uses the same content and measure policy, with the semantics
                // block that attaches the measurer.
                d3.t_2.a(
                    l3.o_2.a(layoutModifier, false, DescriptionSemanticsBlock(measurer)),
                    f2.b_2.b(composer, -819901122, MeasuredContent(measurer, content)),
                    measurePolicy,
                    composer,
                    48,
                    0,
                )
                composer.J()
            }
            composer.J()
            composer.J()
            composer.J()
            composer.p()
            composer.J()
            composer.J()
        }
        return Unit
    }
}
