/*
 * Holds a transient bar's snackbar-manager callback as a plain object.
 */
package snackbar;

/** A transient bottom bar's callback for the snackbar manager (package-private in Material). */
public abstract class TransientBar {
    public Object managerCallback;
}
