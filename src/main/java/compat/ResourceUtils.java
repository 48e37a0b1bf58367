/*
 * A static helper that loads drawables through AppCompatResources.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ResourceUtils {
    /** The drawable of resource id, themed by context. */
    public static Drawable getDrawable(Context context, int id) {
        // AppCompatResources can also inflate vector drawables on older platform versions.
        return AppCompatResources.getDrawable(context, id);
    }
}
