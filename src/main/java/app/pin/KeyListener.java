/*
 * Declares the callback through which a keypad reports each pressed key as one character.
 */
package app.pin;

/** Receives the digit of each key tapped on a keypad. */
public interface KeyListener {
	void onKeyPressed(char key);
}
