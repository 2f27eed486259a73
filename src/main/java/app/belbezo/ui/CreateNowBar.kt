package app.belbezo.ui

import app.theme.tokens.TimepassColors
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import v1.s7_2

/**
 * App bar for the meme games screen: a background image, a faces image and a cream "create now"
 * pill laid out by constraint references.
 */
internal class CreateNowBar(
    private val boxScope: e4.o_2,
    private val onCreateClick: Function0<Unit>,
    private val context: BelbeZoFragment
) : (x1.i_2, Int) -> Unit {
    override fun invoke(composer: x1.i_2, int: Int) {
        if ((int and 0xb) == 2 && composer.i()) {
            composer.E()
            return
        }

        val refs = android.support.v4.media.session.a_2.a(boxScope).`this$0`
        // The three references must be created in this order on each composition so every
        // constraint block keys to the same element.
        val backgroundRef = refs.b()
        val buttonRef = refs.b()
        val facesRef = refs.b()
        val background = R.drawable.meme_app_bar_bg
        val modifier = androidx.compose.ui.e_2.a_2.b
        // 1.21f fixes the background's aspect ratio, so its height follows the width.
        val backgroundModifier = androidx.compose.foundation.layout.a_2.a(
            e4.o_2.a(modifier, backgroundRef, AppBarBackgroundConstraints),
            1.21f,
            false
        )
        val topCorner = 0f
        // Only the bottom two corners are rounded, giving a flat top against the status area.
        val bottomCorner = 22f
        pa.p_2.b(
            background,
            null,
            tb.a0_2.F(backgroundModifier, l1.g_2.f(topCorner, topCorner, bottomCorner, bottomCorner)),
            null,
            d3.f_2.a_2.a,
            composer,
            1572918,
            4024
        )

        val faces = R.drawable.meme_app_bar_faces
        // Remembers the faces constraints keyed on the button reference
        composer.u(1153215275)
        // The faces constraints depend on the button reference, so they are rebuilt only when that
        // reference changes or nothing is remembered yet.
        val buttonChanged = composer.K(buttonRef)
        var remembered = composer.v()
        if (buttonChanged || remembered === x1.i_2.a_2.a) {
            remembered = AppBarFacesConstraints(buttonRef)
            composer.o(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val facesConstraints = remembered as Function1<Any?, Unit>
        // Closes the remember group opened by composer.u above; the open and close calls must stay
        // paired.
        composer.J()
        pa.p_2.b(
            faces,
            "app-bar-faces-bg",
            e4.o_2.a(modifier, facesRef, facesConstraints),
            null,
            d3.f_2.a_2.b,
            composer,
            1572918,
            4024
        )

        val size = TimepassDefaults.defaultSize
        val horizontalPadding = size.small
        // The pill gets small side padding and a medium bottom padding, 18 corner radius clipping
        // and cream fill, then 12 vertical inner padding.
        val rowModifier = androidx.compose.foundation.layout.f_2.h(
            androidx.compose.foundation.c_2.b(
                tb.a0_2.F(
                    e4.o_2.a(
                        androidx.compose.foundation.layout.f_2.j(modifier, horizontalPadding, 0.0f, horizontalPadding, size.medium, 2),
                        buttonRef,
                        CreateNowButtonConstraints
                    ),
                    l1.g_2.b(18)
                ),
                TimepassColors.warmCream,
                l1.g_2.b(18)
            ),
            0.0f,
            12,
            1
        )

        // Row layout node holding the label and the arrow
        val arrangement = e1.b_2.e
        val alignment = k2.a_2.a_3.k
        composer.u(693286680)
        val measurePolicy = e1.j1_2.a(arrangement, alignment, composer)
        composer.u(-1323940314)
        val compositeKeyHash = composer.F()
        val localMap = composer.m()
        val constructor = f3.e_2.a_2.b_5
        val materializer = d3.t_2.c(rowModifier)
        if (composer.j() !is x1.d_2<*>) {
            a3.l0_2.w()
        }
        composer.A()
        if (composer.f()) {
            composer.D(constructor)
        } else {
            composer.n()
        }
        uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
        uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
        val setCompositeKeyHash = f3.e_2.a_2.i
        if (composer.f() || composer.v() != compositeKeyHash) {
            io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        an.n_2.j(0, materializer, x1.r2_2(composer), composer, 2058660585)

        val title = context.getString(R.string.create_now)
        val fontSize = a3.l0_2.v(14)
        val fontFamily = Typefaces.satoshiFontFamily
        val fontWeight = s3.y_2.f
        val color = q2.w_2.b
        // y3.h_2(3) sets the text alignment; the other default-valued arguments are marked as
        // unused by the final mask.
        s7_2.b(
            title,
            null,
            color,
            fontSize,
            null,
            fontWeight,
            fontFamily,
            0L,
            null,
            y3.h_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            1772928,
            0,
            130450
        )
        // The arrow uses the same color as the label, so both change together.
        v1.e2_2.a(
            k3.c_2.a(R.drawable.controls_box_arrow_right, composer),
            null,
            null,
            color,
            composer,
            3128,
            4
        )
        // Ends the row node and the groups opened for it.
        b5.d_2.j(composer)
    }
}
