package app.ui.challenges

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the challenge screens' top bars: [backgroundColor] behind the title
 * ([contentColor]), the navigation icon ([leadingIconContentColor]) and the actions
 * ([idleContentColor]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberSurfaceColors(
    backgroundColor: Color,
    contentColor: Color,
    leadingIconContentColor: Color,
    idleContentColor: Color,
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = backgroundColor,
    titleContentColor = contentColor,
    navigationIconContentColor = leadingIconContentColor,
    actionIconContentColor = idleContentColor,
)
