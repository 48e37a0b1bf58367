// Stand-in for the Google Mobile Ads SDK's internal native-ad image, the icon (Oa.c) that
// ads.mediation.NativeAdLayout shows: the member it reads only (t, the image's drawable).
package a3;

public class e {
    public Object t;
}
