/*
 * Enumerates two error-handling choices, discard and recover; no behavior is attached to either
 * here.
 */
package app.logging;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
