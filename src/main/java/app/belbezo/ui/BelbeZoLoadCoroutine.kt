/*
 * Suspends until the view model returns categories, then stores them on the fragment.
 */
package app.belbezo.ui

suspend fun BelbeZoFragment.belbeZoLoad() {
    categories = dorreRaViewModel.getCategories()
}
