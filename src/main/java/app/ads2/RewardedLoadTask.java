/*
 * Runnable that starts a rewarded load and, when the listener's onAdLoaded fires, puts the loader
 * into the owning adapter's b under the placement id.
 */
package app.ads2;

import adcommon.AdConfig;
import adcommon.AdLoadListener;
import adloaders.RewardedAdLoader;

public final class RewardedLoadTask implements Runnable {
  public RewardedLoadTask(GmaScarAdapter owner, RewardedAdLoader loader, AdConfig adConfig) {
    this.owner = owner;
    this.loader = loader;
    this.adConfig = adConfig;
  }

  @Override
  public final void run() {
    final AdConfig adConfig = this.adConfig;
    final GmaScarAdapter owner = this.owner;
    this.loader.load(new AdLoadListener() {
      @Override
      public final void onAdLoaded() {
        // Only a reported success stores the loader; a load that never succeeds leaves b
        // untouched.
        owner.b.put(adConfig.placementId, loader);
      }
    });
  }

  public final GmaScarAdapter owner;

  public final RewardedAdLoader loader;

  public final AdConfig adConfig;
}
