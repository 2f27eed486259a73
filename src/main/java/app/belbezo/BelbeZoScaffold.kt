/*
 * Builds the screen's top app bar from three parts: the shared template title, a 2 dp shadow, and
 * a navigation icon from CloseIconContent that is a close cross or a back arrow depending on the
 * fragment.
 */
package app.belbezo

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

class BelbeZoScaffold(@JvmField val fragment: DorreRaFragment) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val colors = AppTheme.colors
        // Every content color is onBackground over a background container, so the bar blends with
        // the screen and only the shadow marks its edge.
        TopAppBar(
            title = DorreRaComposables.chooseTemplateTitle,
            modifier = Modifier.shadow(2.dp),
            navigationIcon = { CloseIconContent(fragment)() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colors.background,
                navigationIconContentColor = colors.onBackground,
                titleContentColor = colors.onBackground,
                actionIconContentColor = colors.onBackground,
            ),
        )
    }
}
