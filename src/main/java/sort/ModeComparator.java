/*
 * Comparator with two modes. Mode 5 treats both arguments as Font and orders them by file path,
 * then weight, then slant. Every other mode treats them as strings and compares them ignoring
 * case.
 */
package sort;

import android.graphics.fonts.Font;

import java.util.Comparator;

/**
 * Orders the font lists: mode 4 compares file names, mode 5 compares fonts by file path, then
 * weight, then slant, so that repeats of one file and one style stand next to each other.
 */
public final class ModeComparator implements Comparator<Object> {
    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 5) {
            Font x = (Font) a, y = (Font) b;
            // The paths are compared case-sensitively, unlike the string mode.
            int order = x.getFile().getPath().compareTo(y.getFile().getPath());
            if (order == 0) {
                order = Integer.compare(x.getStyle().getWeight(), y.getStyle().getWeight());
            }
            return order != 0 ? order : Integer.compare(x.getStyle().getSlant(), y.getStyle().getSlant());
        }
        // Any mode but 5 lands here, so "Arial.ttf" and "arial.TTF" compare as equal; objects that
        // are not strings throw ClassCastException.
        return ((String) a).compareToIgnoreCase((String) b);
    }
}
