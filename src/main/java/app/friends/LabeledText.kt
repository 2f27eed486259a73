package app.friends

import android.support.v4.media.session.a_2
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.platform.c0_2
import com.google.android.gms.internal.play_billing.a2_2
import d3.t_2
import e4.b0_2
import e4.e_2
import e4.h0_2
import e4.j0_2
import e4.o_2
import e4.x_2
import l3.a
import q2.p0_2
import q2.w_2
import uy.r
import v1.s7_2
import v1.u1_2
import x1.p3_2

@Composable
fun LabeledText(
    modifier: Modifier = Modifier,
    label: String,
    color: Long = w_2.j,
) {
    // Both dividers share this thickness and color so the label sits between matching lines.
    val dividerThickness = 0.5f
    val dividerColor = AppTheme.LocalColorScheme.current.divider
    // The measurer, scope and remeasure flag are remembered so constraint state survives
    // recomposition; the measure policy is built from all three.
    val measurer = remember { h0_2() }
    val scope = remember { o_2() }
    val remeasureRequester = remember { a2_2.O(false, p3_2.a) }
    val measurePolicy = c0_2.q(scope, remeasureRequester, measurer).a
    t_2.a(
        modifier = modifier
            .background(
                color = color,
                shape = p0_2.a,
            )
            .a(
                mergeDescendants = false,
                properties = {
                    j0_2.a(this, measurer)
                }
            ),
        measurePolicy = measurePolicy,
        content = {
            val (divider1, text, divider2) = a_2.a(scope)
            // Divider from the parent's start up to the label
            u1_2.a(
                modifier = o_2.a(Modifier, divider1) {
                    // Starts at the parent's start edge and ends 10 short of the label's start,
                    // leaving a gap beside the text.
                    d.r(c.b)
                    f.r(text.b, margin = 10f)
                    e_2.c(this, c)
                    // Fills the width left between its anchors rather than its own measured width.
                    i(b0_2(x_2.d))
                },
                thickness = dividerThickness,
                color = dividerColor,
            )
            s7_2.b(
                modifier = o_2.a(
                    Modifier,
                    ref = text,
                    constrainBlock = CenterConstraint,
                ),
                text = label,
                color = AppTheme.LocalColorScheme.current.text,
                fontFamily = Typefaces.satoshiFontFamily,
                style = Typefaces.typography.s,
            )
            // Divider from the label up to the parent's end
            u1_2.a(
                modifier = o_2.a(Modifier, divider2) {
                    // Mirrors the first divider: begins 10 after the label's end and runs to the
                    // parent's end.
                    d.r(text.d, margin = 10f)
                    f.r(c.d)
                    e_2.c(this, c)
                    i(b0_2(x_2.d))
                },
                thickness = dividerThickness,
                color = dividerColor,
            )
        }
    )
}
