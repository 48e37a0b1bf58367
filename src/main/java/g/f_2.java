package g;

import android.content.Context;

/** The alert's parameters as the app's dialogs fill them: context a, title d, message f. */
public final class f_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;

    public f_2(Context context) {
        a = context;
    }
}
