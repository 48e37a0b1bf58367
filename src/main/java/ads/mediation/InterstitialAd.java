package ads.mediation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Container for a full-screen interstitial ad object.
 */
public abstract class InterstitialAd extends ExpiringEntry {

  /**
   * Expiry and readiness come from ExpiringEntry.
   */
  public abstract void show(AppCompatActivity activity);

}
