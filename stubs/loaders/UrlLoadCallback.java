// Stand-in for a Google Mobile Ads SDK internal URL-load callback (AdsHelper.o); nothing in the
// app reaches it.
package loaders;

public interface UrlLoadCallback {
    void onComplete(Object result);
}
