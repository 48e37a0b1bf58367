// Stand-in for androidx.lifecycle's MutableLiveData as AdsHelper's copy of WorkManager's
// OperationImpl reads it (a = mDataLock, f = mPendingData, k = NOT_SET, j = mPostValueRunnable);
// nothing in the app reaches it.
package livedata;

public class z_2 {
    /**
     * Null here; androidx.lifecycle's NOT_SET is a fresh Object.
     */
    public static Object k;
    public final Object a = new Object();
    public Object f;
    public Runnable j;
}
