/*
 * Holds two composable content lambdas, and each one shows a ShareSheet.
 */
package app.friends.profile

import androidx.compose.runtime.Composable
import app.share.ShareSheet

object ComposableLambdas {
    val contentLambdaA: @Composable () -> Unit = { ShareSheet() }
    val contentLambdaB: @Composable () -> Unit = { ShareSheet() }
}
