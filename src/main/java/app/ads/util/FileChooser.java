package app.ads.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The app's one fragment navigator: every screen goes into container 0x7f0a011a, and its tag and
 * back-stack name are the same "ClassName@id" string, which pops and look-ups rely on.
 */
public final class FileChooser {
    private final FragmentActivity activity;

    public FileChooser(Context activity) {
        this.activity = (FragmentActivity) activity;
    }

    /**
     * Shows fragment with the key-value arguments kv. With replaceCurrent the current screen leaves
     * the back stack first, so Back does not return to it.
     */
    public void show(boolean replaceCurrent, Fragment fragment, Object... kv) {
        putArgs(fragment, kv);
        FragmentManager fm = activity.getSupportFragmentManager();
        if (replaceCurrent) {
            fm.popBackStack();
        }
        String name = fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
        fm.beginTransaction().replace(2131362074, fragment, name).addToBackStack(name).commit();
    }

    public static void putArgs(Fragment fragment, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            putArgument(fragment, (String) kv[i], kv[i + 1]);
        }
    }

    /** Puts value (Integer, Boolean, String, or a list of strings) into the fragment's arguments. */
    public static void putArgument(Fragment fragment, String key, Object value) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        if (value instanceof Integer) {
            args.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            args.putBoolean(key, (Boolean) value);
        } else if (value instanceof java.util.ArrayList) {
            args.putStringArrayList(key, (java.util.ArrayList<String>) value);
        } else {
            args.putString(key, value == null ? null : value.toString());
        }
    }
}
