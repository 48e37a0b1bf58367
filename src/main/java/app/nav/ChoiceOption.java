/*
 * Immutable pair of a stored option value and the label shown for it.
 */
package app.nav;

public final class ChoiceOption {
    public final String value;
    public final String label;

    public ChoiceOption(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
