package ads.mediation;

/**
 * The owner of the native ads a provider creates: a failed load leaves its pool through removeAd.
 */
public interface NativeAdListener {
    void removeAd(ExpiringEntry ad);
}
