/*
 * Keeps its visibility in remembered state that starts false, so nothing is drawn until
 * showDorreRaIntroSheet turns it on. LaunchedEffect runs that once each time the overlay enters
 * composition; leaving composition resets the state, so a return starts hidden and asks again.
 */
package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The meme-games onboarding drawn over the home screen (cvBelbeZo): after showDorreRaIntroSheet
 * decides to show it, the "create" label and its arrow; a tap elsewhere closes it.
 */
class DorreRaIntroOverlay(private val fragment: HomeFragment) {

    @Composable
    operator fun invoke() {
        val sheetVisible = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            showDorreRaIntroSheet(fragment, sheetVisible)
        }
        if (sheetVisible.value) {
            // fillMaxSize with clickable makes the whole overlay catch taps, so while it shows
            // they do not reach the home screen under it.
            ConstraintLayout(Modifier.fillMaxSize().clickable(onClick = OnboardingCloseClicked(fragment))) {
                DorreRaContentLambda(this, {}, fragment)()
            }
        }
    }
}
