// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's Assertions
// (AdsHelper.createTrackOutputs); nothing in the app reaches it.
package support;

public final class Assertions {
    /**
     * Never throws; ExoPlayer throws IllegalArgumentException on false.
     */
    public static void checkArgument(String message, boolean expression) {
    }
}
