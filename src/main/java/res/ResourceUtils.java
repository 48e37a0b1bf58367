package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Resource look-ups. */
public final class ResourceUtils {
	public static Drawable loadDrawable(Context context, int id) {
		return AppCompatResources.getDrawable(context, id);
	}
}
