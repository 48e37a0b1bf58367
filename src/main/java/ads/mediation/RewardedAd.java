/*
 * Marker interface: an AdListener with no added methods, implemented by RewardedAdController.
 */
package ads.mediation;

public interface RewardedAd extends AdListener {
}
