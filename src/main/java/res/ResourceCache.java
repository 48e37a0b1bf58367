package res;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/** Resource reads the gallery makes, as androidx.core makes them. */
public final class ResourceCache {
    public static float getFloat(Resources resources, int id) {
        return ResourcesCompat.getFloat(resources, id);
    }
}
