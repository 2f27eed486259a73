/*
 * An icon button showing the copy icon. A tap runs ParamsListAction, which passes the formatted
 * params text and its label to the callback.
 */
package app.logs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ParamsSection(
    callback: (String, String) -> Unit,
    params: Map<String, String>
) = IconButton(
        onClick = ParamsListAction(callback = callback, params = params),
        content = copyIconLambdaB
    )
