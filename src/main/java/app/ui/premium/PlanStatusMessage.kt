/*
 * Shows a column with up to two sentences about the active membership plan: one naming the plan
 * and one naming its duration. The name and duration are read only when the ApiResult is a
 * Success; any other result leaves both empty, so neither sentence is shown. Each sentence is
 * built with n3.b_2.a_2 from three pieces, a localized prefix, the plan value and a localized
 * suffix. Only the middle piece gets AppColors.highlight, and the finished text goes to s7_2.c.
 */
package app.ui.premium

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import app.theme.tokens.AppColors
import app.theme.tokens.AppFonts
import network.ApiResult as Resource
import v1.s7_2
import x1.i_2
import x1.r2_2

class PlanStatusMessage(private val state: Resource<ActivePlanResponse>) : (y0.s_2, i_2, Int) -> Unit {
    override fun invoke(scope: y0.s_2, composer: i_2, changed: Int) {
        var name = ""
        var duration = ""
        when(state) {
            is Resource.Success -> {
                // Three nullable steps are read here: the ApiResult's data, then the response's
                // nullable data, then its membership; a null at any step, or a null name or
                // duration, falls back to an empty string.
                val plan = state.data.data?.membership
                name = plan?.name ?: ""
                duration = plan?.duration ?: ""
            }
            else -> {

            }
        }
        val companion = androidx.compose.ui.e_2.a_2.b
        val modifier = androidx.compose.foundation.layout.f_2.j(companion, 0f, 10f, 0f, 0f, 13)
        val horizontalAlignment = k2.a_2.a_3.n
        // column layout with the plan messages
        composer.u(-483455358)
        val measurePolicy = e1.n_2.a(e1.b_2.c, horizontalAlignment, composer)
        composer.u(-1323940314)
        val compositeKeyHash = composer.F()
        val localMap = composer.m()
        val factory = f3.e_2.a_2.b_5
        val skippableUpdate = d3.t_2.c(modifier)
        if (composer.j() !is x1.d_2) {
            a3.l0_2.w()
        }
        composer.A()
        if (composer.f()) {
            composer.D(factory)
        } else {
            composer.n()
        }
        uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
        uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
        val setCompositeKeyHash = f3.e_2.a_2.i
        if (composer.f() || composer.v() != compositeKeyHash) {
            io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        an.n_2.j(0, skippableUpdate, r2_2(composer), composer, 2058660585)
        composer.u(225363482)
        // Example: a membership named Gold gives R.string.your, a space, Gold, a space and
        // R.string.ad_free_experience_started; an empty name skips this whole block and its text.
        if (name.isNotEmpty()) {
            val nameModifier = androidx.compose.foundation.layout.f_2.j(companion, 0f, 0f, 0f, 15f, 7)
            composer.u(225363703)
            val builder = n3.b_2.a_2()
            composer.u(225363774)
            // Each builder.f result is handed to builder.d inside finally, so the d call still
            // runs when builder.b throws while appending.
            val prefixStyle = builder.f(n3.u_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535))
            try {
                builder.b(a3.l0_2.F(R.string.your, composer) + " ")
            } finally {
                builder.d(prefixStyle)
            }
            composer.J()
            // Only this middle piece passes AppColors.highlight as the first argument, while the
            // prefix and suffix pass 0L, so only the plan name carries the highlight colour.
            val nameStyle = builder.f(n3.u_2(AppColors.highlight, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                65534))
            try {
                builder.b(name)
            } finally {
                builder.d(nameStyle)
            }
            composer.u(225364317)
            val suffixStyle = builder.f(n3.u_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535))
            try {
                builder.b(" " + a3.l0_2.F(R.string.ad_free_experience_started, composer))
            } finally {
                builder.d(suffixStyle)
            }
            composer.J()
            val text = builder.g()
            composer.J()
            // The name line uses size 18, s3.y_2.e and nameModifier, while the duration line below
            // uses size 16, s3.y_2.d and no modifier.
            s7_2.c(text, nameModifier, q2.w_2.e, a3.l0_2.v(18), null, s3.y_2.e, AppFonts.primary, 0L, null, y3.h_2(3), 0L, 0, false, 0,
                0, null, null, null, composer, 1772976, 0, 261520)
        }
        composer.J()
        composer.u(1823784926)
        // Same three-piece build as the name block, with R.string.you_will_get_reminder and
        // R.string.before_plan_ends around the duration; an empty duration skips it.
        if (duration.isNotEmpty()) {
            composer.u(225365119)
            val builder = n3.b_2.a_2()
            composer.u(225365190)
            val prefixStyle = builder.f(n3.u_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535))
            try {
                builder.b(a3.l0_2.F(R.string.you_will_get_reminder, composer) + " ")
            } finally {
                builder.d(prefixStyle)
            }
            composer.J()
            val durationStyle = builder.f(n3.u_2(AppColors.highlight, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                65534))
            try {
                builder.b(duration)
            } finally {
                builder.d(durationStyle)
            }
            composer.u(225365643)
            val suffixStyle = builder.f(n3.u_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535))
            try {
                builder.b(" " + a3.l0_2.F(R.string.before_plan_ends, composer))
            } finally {
                builder.d(suffixStyle)
            }
            composer.J()
            val text = builder.g()
            composer.J()
            val fontFamily = AppFonts.primary
            val fontSize = a3.l0_2.v(16)
            s7_2.c(text, null, q2.w_2.e, fontSize, null, s3.y_2.d, fontFamily, 0L, null, y3.h_2(3), 0L, 0, false, 0, 0, null, null,
                null, composer, 1772928, 0, 261522)
        }
        com.ironsource.adapters.ironsource.a_2.i(composer)
    }
}
