/*
 * A mutable holder for a top and a bottom inset size.
 */
package geometry;

/** androidx.core's Insets as app.ui.WindowInsetsListener (unreached) reads them. */
public final class EdgeInsets {
    public int top;
    public int bottom;
}
