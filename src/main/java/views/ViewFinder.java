package views;

import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import compat.MenuCallbacks;
import raldezo.anime.R;

/**
 * Inflates the app's screens.
 */
public final class ViewFinder {
    /**
     * Inflates frame, puts content into its R.id.frame_content slot, gives the toolbar 0x7f0a0254 the
     * title (a string id or text) and wires its menu to menuCallbacks when there are any.
     */
    public static View inflate(LayoutInflater inflater, ViewGroup parent, int frame, int content, Object title, MenuCallbacks menuCallbacks) {
        View view = inflater.inflate(frame, parent, false);
        ViewGroup slot = view.findViewById(R.id.frame_content);
        inflater.inflate(content, slot, true);
        Toolbar toolbar = view.findViewById(2131362388);
        if (title instanceof Integer) {
            toolbar.setTitle((Integer) title);
        } else {
            toolbar.setTitle((CharSequence) title);
        }
        if (menuCallbacks != null) {
            menuCallbacks.onCreateOptionsMenu(toolbar.getMenu(), new MenuInflater(inflater.getContext()));
            menuCallbacks.onPrepareOptionsMenu(toolbar.getMenu());
            toolbar.setOnMenuItemClickListener(item -> {
                menuCallbacks.onMenuItemSelected(item);
                return true;
            });
        }
        return view;
    }

    /** Inflates layout into parent and returns the view it added (the last child). */
    public static View inflateInto(ViewGroup parent, int layout) {
        LayoutInflater.from(parent.getContext()).inflate(layout, parent, true);
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /** {width, height} the view wants with no limit from its parent. */
    public static int[] measure(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Sets the typeface that font builds on view. */
    public static void applyFont(android.widget.TextView view, app.ui2.FontSource font) {
        view.setTypeface(font.createTypeface());
    }
}
