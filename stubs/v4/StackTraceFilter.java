// Firebase Crashlytics' StackTraceTrimmingStrategy under the name AdsHelper's unreached copy gives
// it; it adds nothing to trace.StackTrimmer, the stand-in that holds that strategy.
package v4;

import trace.StackTrimmer;

public interface StackTraceFilter extends StackTrimmer {
}
