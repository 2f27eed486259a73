// Stands in for the banner ad that the app's sheets show (the delete sheet's AdBanner()): no ad
// network answers here, as for the rewarded and interstitial ads of com/google/android/gms/ads, so
// no banner loads and its slot stays empty.
package jv

import androidx.compose.runtime.Composable

/** A banner ad's slot; with no ad to show it draws nothing and takes no room. */
@Composable
fun AdBanner() = Unit
