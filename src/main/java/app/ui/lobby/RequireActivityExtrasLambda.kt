package app.ui.lobby

import androidx.fragment.app.Fragment

/**
 * Supplies the creation extras of the hosting activity, so a view model built from this fragment
 * is scoped to the activity, not the fragment.
 */
class RequireActivityExtrasLambda(val fragment: Fragment) : uy.n_2<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return com.google.android.gms.internal.play_billing.w0_2.f(fragment,
                "requireActivity().defaultViewModelCreationExtras")
    }
}
