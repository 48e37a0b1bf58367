package app.ui;

/**
 * What ColorPickerView tells of each colour change; the picker reads the callback's pair itself
 * (a PairCallback of the TextView to recolour and the settings page to mark changed).
 */
public interface ColorChangeListener {
}
