package app.fragment


internal suspend fun ProfileFragment.clearUserData() {
    // Clears stored user data through ClearUserDataAction.
    preferencesHelper.clearData()
}
