/*
 * Adds no members to InterstitialAd; ConfirmDialogFragment casts the rewarded controller's
 * available ad to this type.
 */
package ads.mediation;

public abstract class AdDialog extends InterstitialAd {
}
