/*
 * Runnable that starts an interstitial load and, when the listener's onAdLoaded fires, puts the
 * loader into the owning adapter's b under the placement id.
 */
package app.ads2;

import adcommon.AdConfig;
import adcommon.AdLoadListener;
import adloaders.InterstitialAdLoader;

public final class InterstitialLoadTask implements Runnable {
  public InterstitialLoadTask(GmaScarAdapter owner, InterstitialAdLoader loader, AdConfig adConfig) {
    this.owner = owner;
    this.loader = loader;
    this.adConfig = adConfig;
  }
  @Override
  public final void run() {
    final AdConfig adConfig = this.adConfig;
    final GmaScarAdapter owner = this.owner;
    loader.load(new AdLoadListener(){
      @Override
      public final void onAdLoaded() {
        // If loading never reports success, nothing is stored for this placement.
        owner.b.put(adConfig.placementId, loader);
      }
    });
  }
  public final GmaScarAdapter owner;
  public final InterstitialAdLoader loader;
  public final AdConfig adConfig;
}
