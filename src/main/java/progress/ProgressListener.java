/*
 * Holds a kind code and a target object, both fixed at construction.
 */
package progress;

/** Told of an indicator's progress; value is the PinController whose hint follows it. */
public final class ProgressListener {
	public final int kind;
	public final Object value;

	public ProgressListener(int kind, Object value) {
		this.kind = kind;
		this.value = value;
	}
}
