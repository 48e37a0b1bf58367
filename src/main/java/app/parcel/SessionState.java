/*
 * Holds mutable session fields, with defaults set by an instance initializer and a constructor
 * that copies another state.
 */
package app.parcel;

import com.google.android.gms.internal.ads.FF;

public final class SessionState {
    public int refCount;

    public boolean hidden;
    public boolean isClosed;
    public boolean isValid;

    public FF data;
    public int mode;
    public int version;

    {
        isValid = false;
        version=-1;
        refCount=0;
        isClosed=false;
        mode = 1;
        hidden= false  ;
    }

    public SessionState() {
    }

    /**
     * Copies all seven fields; data is copied as a reference, so both states share one FF object.
     */
    public SessionState(SessionState other) {
        isValid = other.isValid;
        version = other.version;
        refCount = other.refCount;
        isClosed = other.isClosed;
        mode = other.mode;
        data = other.data;
        hidden = other.hidden;
    }
}
