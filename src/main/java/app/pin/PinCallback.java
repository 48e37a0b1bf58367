/*
 * Receives PIN outcome events raised by PinController and the PinBuffer entries. PinFragment
 * implements it.
 */
package app.pin;

public interface PinCallback {
	void onPinResult(int mode, String pin);
	void onBackRequested();
	void onPinMismatch();
	//S: Shows the menu
	void showMenu();
}
