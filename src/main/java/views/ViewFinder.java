/*
 * View helpers for the app's screens. The frame-inflating family all funnel into the six-argument
 * inflate: it places the content layout in the frame's slot, titles the toolbar and hooks up the
 * menu. inflateLayout, inflateScreen and inflateList only cast the arguments or the result. The
 * remaining methods are small stand-alone helpers: unconstrained measuring, optional scroll
 * wrapping, a shake animator, JSON array lookup, extension stripping, inflating into a parent and
 * applying a font.
 */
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
        // The content is attached to the slot right away, so it takes the slot's layout params.
        inflater.inflate(content, slot, true);
        // The toolbar is found by its numeric id in the frame; a frame without it makes the calls
        // below throw NullPointerException.
        Toolbar toolbar = view.findViewById(2131362388);
        // An Integer is a string resource id; anything else is cast to CharSequence, so null
        // clears the title and any other type throws ClassCastException.
        if (title instanceof Integer) {
            toolbar.setTitle((Integer) title);
        } else {
            toolbar.setTitle((CharSequence) title);
        }
        if (menuCallbacks != null) {
            // Create runs before prepare, as with an activity's options menu, using a fresh
            // MenuInflater from the inflater's context.
            menuCallbacks.onCreateOptionsMenu(toolbar.getMenu(), new MenuInflater(inflater.getContext()));
            menuCallbacks.onPrepareOptionsMenu(toolbar.getMenu());
            // Every click is reported as handled, whatever onMenuItemSelected does with it.
            toolbar.setOnMenuItemClickListener(item -> {
                menuCallbacks.onMenuItemSelected(item);
                return true;
            });
        }
        return view;
    }

    /** inflate, for callers that want the frame as a ViewGroup. */
    public static ViewGroup inflateLayout(LayoutInflater inflater, ViewGroup parent, int frame, int content, Object title, MenuCallbacks menuCallbacks) {
        // The cast holds only when the frame layout's root is a ViewGroup.
        return (ViewGroup) inflate(inflater, parent, frame, content, title, menuCallbacks);
    }

    /** The size {width, height} view takes when measured with no limits. */
    public static int[] measure(View view) {
        // UNSPECIFIED in both directions gives the view's natural size, with no wrapping or
        // clipping imposed by a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Inflates layout for parent, not attached; wrap puts it in a scroll view filling the screen. */
    public static View inflate(LayoutInflater inflater, ViewGroup parent, int layout, boolean wrap) {
        // Unwrapped, the layout gets parent's layout params without being attached.
        if (!wrap) {
            return inflater.inflate(layout, parent, false);
        }
        androidx.core.widget.NestedScrollView scroll = new androidx.core.widget.NestedScrollView(inflater.getContext());
        // fillViewport stretches a short layout to the scroll view's full height.
        scroll.setFillViewport(true);
        // The scroll view is passed as parent so the layout gets its layout params, then added
        // explicitly.
        scroll.addView(inflater.inflate(layout, scroll, false));
        return scroll;
    }

    /** A sideways shake of view, px to each side. */
    public static android.animation.Animator shake(View view, float px) {
        // px is rounded to whole pixels, so 2.6 shakes 3 pixels each way.
        return util.ViewFinder.createShakeAnimator(view, Math.round(px));
    }

    /** The width and height text of textView takes on one line per line break: {w, h}. */
    public static int[] measureText(android.widget.TextView textView) {
        // With no width limit, text wraps only at explicit line breaks.
        return measure(textView);
    }

    /** inflate with menu (null or MenuCallbacks) as the toolbar's menu handler. */
    public static View inflateScreen(LayoutInflater inflater, ViewGroup parent, int frame, int content, Object title, Object menu) {
        // menu must be null or a MenuCallbacks; anything else throws ClassCastException.
        return inflate(inflater, parent, frame, content, title, (MenuCallbacks) menu);
    }

    /** Whether list (null counts as empty) holds the string value. */
    public static boolean contains(org.json.JSONArray list, String value) {
        // A null list ends the loop at once.
        for (int i = 0; list != null && i < list.length(); i++) {
            // optString gives the string form of each entry, so a number 5 in the list matches
            // "5"; a null value never matches.
            if (list.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** path without its file extension: the thumbnail of a video sits beside it with ".jpg". */
    public static String thumbnailPath(String path) {
        // "/a/b/clip.mp4" gives "/a/b/clip"; "/a.b/clip" and "/a/clip" are returned unchanged,
        // because the dot must come after the last slash.
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }

    /** Inflates layout into parent and returns the view it added (the last child). */
    public static View inflateInto(ViewGroup parent, int layout) {
        LayoutInflater.from(parent.getContext()).inflate(layout, parent, true);
        // inflate with attach returns parent, so the new view is taken as the last child; a layout
        // that adds several children yields only the last.
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /** Sets the typeface that font builds on view. */
    public static void applyFont(android.widget.TextView view, app.ui2.FontSource font) {
        // The typeface is built from font at call time and replaces the view's current one.
        view.setTypeface(font.createTypeface());
    }

    /** inflateScreen, for callers that want the frame as a ViewGroup (the intruder photos). */
    public static ViewGroup inflateList(LayoutInflater inflater, ViewGroup parent, int frame, int content, Object title, Object menu) {
        // The cast needs the frame layout's root to be a ViewGroup.
        return (ViewGroup) inflateScreen(inflater, parent, frame, content, title, menu);
    }
}
