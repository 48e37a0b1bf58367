package ads.mediation;

/**
 * Marks a NativeAdRenderer whose ad goes in without a card around it.
 */
public interface EmbeddedAdRenderer extends NativeAdRenderer {
}
