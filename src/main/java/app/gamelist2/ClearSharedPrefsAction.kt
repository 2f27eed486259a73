/*
 * Wipes the fragment's shared preferences through its injected SharedPrefsService.
 */
package app.gamelist2

fun clearSharedPrefsAction(
    fragment: AllGamesFragment,
) {
    fragment.sharedPrefsService
        .clearSharedPrefs()
}
