// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's TrackOutput
// (AdsHelper.createTrackOutputs); nothing in the app reaches it.
package extract;

import media.Format;

public interface TrackOutput {
    void format(Format format);
}
