/*
 * Declares a callback that takes a PermissionFragment and an int option.
 */
package app.nav;

public interface OptionListener {
    void onOptionChosen(PermissionFragment fragment, int option);
}
