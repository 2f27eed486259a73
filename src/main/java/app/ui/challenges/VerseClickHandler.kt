package app.ui.challenges

/**
 * Tracks a user card click and navigates to the clicked verse.
 */
fun VerseClickHandler(viewModel: ChallengeResultFragment): (String) -> Unit {
    // The click is tracked before navigating, so the event is sent even when navigation does not
    // happen.
    return { verseId -> 
        viewModel.analyticsService.trackEvent("User Card Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Challenge Verses Screen"))
        viewModel.navigationProvider.openSocialScreen(verseId)
    }
}
