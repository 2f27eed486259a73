/*
 * Draws the Edit Profile top app bar, with a title from resources and a back arrow that calls
 * onBackClick. Its colors come from rememberSurfaceColors, imported as topBarColors, which is
 * given one surface color and three background colors.
 */
package app.editprofile.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import utils.rememberSurfaceColors as topBarColors

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemedContent(onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.edit_profile)) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = topBarColors(
            AppTheme.colors.surface,
            AppTheme.colors.background,
            AppTheme.colors.background,
            AppTheme.colors.background
        )
    )
}
