// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's
// TsPayloadReader.TrackIdGenerator (AdsHelper.createTrackOutputs); nothing in the app reaches it.
package tracks;

public class TrackOutputSink {
    public int trackId;
    public String formatId;

    /**
     * Sets no id, unlike ExoPlayer, which advances trackId and formatId.
     */
    public void generateNewId() {
    }

    public void checkInitialized() {
    }
}
