/*
 * Acts as a composable lambda: invoking it draws a Material 3 top app bar whose title comes from
 * InviteFriendsComposables.titleContent and whose back arrow pops the fragment back stack of the
 * hosting activity. Its container and icon colours are taken from the app theme.
 */
package app.invitefriends

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

/**
 * The invite screen's top bar: its title, and a back arrow that pops the screen off the
 * activity's back stack.
 */
internal class BackInvokeOwner(private val viewModel: InviteFriendsFragment) : @Composable () -> Unit {
    /**
     * TopAppBar is marked experimental in Material 3, so the opt-in is needed for this call to
     * compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = InviteFriendsComposables.titleContent,
            navigationIcon = {
                IconButton(onClick = { viewModel.activity?.supportFragmentManager?.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppTheme.colors.background,
                navigationIconContentColor = AppTheme.colors.onBackground,
            ),
        )
    }
}
