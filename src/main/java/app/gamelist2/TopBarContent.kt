/*
 * Back arrow for the top bar that logs an "App back button pressed" event with the category name
 * and then pops the activity's fragment back stack. This matches the device back handler in
 * AllGamesFragment, but the event name differs.
 */
package app.gamelist2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun TopBarContent(fragment: AllGamesFragment) {
    IconButton(onClick = {
        fragment.analyticsService.trackEvent(
            "App back button pressed",
            "app_back_button_pressed",
            hashMapOf("BACK_FROM" to fragment.categoryName),
            true,
            true,
            true,
            true,
            true,
        )
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }) {
        // contentDescription is null, so accessibility services announce no label for this icon.
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
