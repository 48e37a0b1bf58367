/*
 * Loads a drawable resource by id by passing the call through to compat.ResourceUtils.getDrawable.
 */
package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource look-ups: compat.ResourceUtils under the name the code calls. */
public final class ResourceUtils {
	public static Drawable loadDrawable(Context context, int id) {
		return compat.ResourceUtils.getDrawable(context, id);
	}
}
