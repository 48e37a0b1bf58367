// Stand-in for the UMP SDK's display-cutout rectangle record (AdsHelper.buildConsentRequest);
// nothing in the app reaches it.
package consent;

public class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
