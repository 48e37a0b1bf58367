// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's SubtitleParser, implemented
// by AdsHelper; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import subtitles.OutputConsumer;

public interface ls {
    void h(byte[] data, int offset, int length, OutputConsumer output);
}
