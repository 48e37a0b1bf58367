package ads.mediation;

/** Callbacks for an interstitial ad. */
public interface AdListener {

  /**
   * Both callbacks pass the interstitial they concern.
   */
  void onAdLoaded(InterstitialAd ad);

  void onAdShown(InterstitialAd ad);

}
