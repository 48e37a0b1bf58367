package ads.mediation;

import host.HostActivity;

/**
 * Container for a full-screen interstitial ad object.
 */
public abstract class InterstitialAd extends ExpiringEntry {

  /**
   * Expiry and readiness come from ExpiringEntry.
   */
  public abstract void show(HostActivity activity);

}
