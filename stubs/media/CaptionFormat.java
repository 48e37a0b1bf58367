// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's Format.Builder
// (AdsHelper.createTrackOutputs); nothing in the app reaches it.
package media;

import java.util.List;

public class CaptionFormat {
    public String id;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public List initializationData;
}
