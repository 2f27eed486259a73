package app.friends.search

import androidx.compose.ui.focus.FocusRequester

// Requests focus on the search field only the first time the screen is shown.
suspend fun focusRequestCoroutine(fragment: FriendsSearchFragment, focusRequester: FocusRequester) {
    // The flag lives on the fragment, so it survives recomposition but resets with a new fragment.
    if (!fragment.isInitialized) {
        focusRequester.requestFocus()
        fragment.isInitialized = true
    }
}
