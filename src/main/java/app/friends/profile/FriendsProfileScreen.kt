/*
 * Fills the whole window with a fixed background color and hosts the friend profile content for
 * the given fragment.
 */
package app.friends.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun FriendsProfileScreen(fragment: FriendsProfileFragment) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(4294375417L)
    ) {
        FriendsProfileContent(fragment)
    }

}
