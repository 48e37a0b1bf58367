// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's ExtractorOutput
// (AdsHelper.createTrackOutputs); nothing in the app reaches it.
package extract;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
