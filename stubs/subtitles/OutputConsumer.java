// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's subtitle-parser output
// consumer (AdsHelper.h); nothing in the app reaches it.
package subtitles;

public interface OutputConsumer {
}
