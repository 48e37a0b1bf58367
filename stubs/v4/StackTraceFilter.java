// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy under the name AdsHelper's copy
// gives it; the one type is trace.StackTrimmer; nothing in the app reaches it.
package v4;

import trace.StackTrimmer;

public interface StackTraceFilter extends StackTrimmer {
}
