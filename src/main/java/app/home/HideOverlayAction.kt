/*
 * Hiding callback that reports the in-app rating as not shown.
 */
package app.home

class HideOverlayAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackInAppRatingShown(false)
    }

}
