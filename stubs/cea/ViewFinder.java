// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's CeaUtil (consume =
// consumeCcData) (AdsHelper.parseEmsgBox); nothing in the app reaches it.
package cea;

import bytes.ByteReader;
import extract.TrackOutput;

public final class ViewFinder {
    /**
     * Empty, unlike CeaUtil.consume, which writes caption samples to each output.
     */
    public static void consume(long presentationTimeUs, ByteReader data, TrackOutput[] outputs) {
    }
}
