package app.stream;

import javax.mail.internet.SharedInputStream;

import java.io.ByteArrayInputStream;

/**
 * Position and slicing are measured from offset, not from the start of the backing array.
 */
public final class SliceInputStream extends ByteArrayInputStream implements SharedInputStream {
    public int offset;

    public SliceInputStream(byte[] b) {
        super(b);
    }

    public SliceInputStream(byte[] b, int offset, int length) {
        super(b, offset, length);
        this.offset = offset;
    }

    @Override
    public long getPosition() {
        return super.pos - offset;
    }

    /** Returns a view of this stream from {@code start} to {@code end}; an end of -1 means up to the last byte. */
    @Override
    public SliceInputStream newStream(long start, long end) {
        if (start < 0) {
            throw new IllegalArgumentException("start < 0");
        }
        if (end == -1) {
            // count is an absolute index into buf, so subtract offset to get this slice's end.
            end = super.count - offset;
        }

        final int o = offset + (int) start;
        final SliceInputStream stream = new SliceInputStream(super.buf, o, (int) (end - start));
        // The child's getPosition starts at 0, and any slice taken from it adds to this offset.
        stream.offset = o;
        return stream;
    }
}
