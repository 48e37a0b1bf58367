/*
 * Holds a one-element theme attribute array containing android.R.attr.color.
 */
package ads.mediation;

public abstract class ThemeAttrs {
    public final static int[] themeAttrs = {
            android.R.attr.color,
    };

}
