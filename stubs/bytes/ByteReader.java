// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's ParsableByteArray
// (AdsHelper.parseEmsgBox); nothing in the app reaches it.
package bytes;

public class ByteReader {
    /**
     * Always 0, unlike ParsableByteArray, which returns the unread byte count.
     */
    public int bytesLeft() {
        return 0;
    }

    public int readInt() {
        return 0;
    }

    public int readUnsignedByte() {
        return 0;
    }
}
