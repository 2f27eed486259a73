/*
 * Holds three identical composable lambdas, each drawing the copy drawable as an icon with a null
 * content description. ParamsSection passes copyIconLambdaB as its IconButton content.
 */
package app.logs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.syvalix.timepass.R

internal val copyIconLambdaA: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.copy),
        contentDescription = null
    )
}

internal val copyIconLambdaB: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.copy),
        contentDescription = null
    )
}

internal val copyIconLambdaC: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.copy),
        contentDescription = null
    )
}
