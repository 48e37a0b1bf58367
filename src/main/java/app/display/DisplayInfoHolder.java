/*
 * Singleton that returns the inset type mask from InsetTypes.visibleTypes as its visibility value.
 */
package app.display;

import insets.InsetTypes;

public final class DisplayInfoHolder
{
    public static final DisplayInfoHolder INSTANCE = new DisplayInfoHolder();

    public final int getVisibility()
    {
        return InsetTypes.visibleTypes();
    }
}
