/*
 * Renders a payment-success row: a 24dp green success icon, then the payment-success string in
 * medium 16sp text, spaced 18dp apart. PaymentSuccessLambda draws the row, and its companion keeps
 * one shared instance. paymentSuccessContent wraps that instance in an f2.a_2 built with a fixed
 * integer and false.
 */
package obrotor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces
import kotlin.jvm.internal.Lambda

object PaymentSuccessHolder {
    /**
     * JvmField exposes the value as a plain static field with no getter.
     */
    @kotlin.jvm.JvmField
    val paymentSuccessContent: f2.a_2 = f2.a_2(
        496566048,
        PaymentSuccessLambda.instance,
        false
    )

    /**
     * Arity 2 matches the composer and changed parameters of Function2.
     */
    class PaymentSuccessLambda(arity: Int) :
        Lambda<Unit>(arity), Function2<Composer?, Int, Unit> {

        companion object {
            /**
             * The lambda holds no state, so one instance serves every use.
             */
            val instance = PaymentSuccessLambda(2)
        }

        @Composable
        override fun invoke(
            composer: Composer?,
            changed: Int
        ) {
            // The 18dp spacing starts from the left, so the text sits after the icon, and both are
            // centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.spacedBy(18.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(   /* green success icon */
                    painter = painterResource(id = R.drawable.ic_green_success),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                // Line height equals the 16sp font size, so the text gets no extra leading.
                Text(
                    text = stringResource(id = R.string.payment_success),
                    style = TextStyle(
                        color = Color(4294967295L),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Typefaces.satoshiFontFamily,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}
