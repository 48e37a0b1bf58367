package ads.mediation;

import android.content.Context;

/** Factory for creating network-specific ad instances. */
public interface AdProvider {

  /**
   * Prepares the provider. Each create method still takes its own context per request.
   */
  void initialize(Context context);

  /** Key that identifies this provider. */
  public char getKey();

  /**
   * Creates a rewarded ad for the given placement.
   *
   * @param context  Context used for ad network requests.
   * @param listener Listener for this ad.
   * @param adUnit   Placement identifier.
   */
  public AdDialog createRewarded(Context context, RewardedAd listener,
      String adUnit);

  /**
   * Creates an interstitial ad for the given placement.
   *
   * @param context  Context used for ad network requests.
   * @param listener Listener for this ad.
   * @param adUnit   Placement identifier.
   */
  public InterstitialAd createInterstitial(
      Context context,
      AdListener listener,
      String adUnit);

  /**
   * Creates a native ad for the given placement.
   *
   * @param context  Context used for ad network requests.
   * @param listener Listener for this ad.
   * @param adUnit   Placement identifier.
   */
  public NativeAdLayout createNative(Context context,
      NativeAdListener listener,
      String adUnit);

}
