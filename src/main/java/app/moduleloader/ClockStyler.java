package app.moduleloader;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import app.lockscreen.LockScreenView;
import app.ui2.FontSource;
import app.ui2.JsonFontSource;
import app.ui2.SystemFontSource;
import paging.PageListener;
import paging.PagerController;
import raldezo.base.ext.Clock;
import streams.StreamUtils;
import views.ViewFinder;

/**
 * Builds the lock screen's pager behaviour (subclasses say which) and styles clocks from the
 * clock style that the clock editor saves.
 */
public abstract class ClockStyler {
    /** The file in the app's files directory that holds the saved clock style (JSON). */
    private static final String FILE_CLOCK = "10566930";

    public abstract PagerController createPagerController(LockScreenView lockScreenView);

    /** The page callback that moves lockScreenView's layers; the controller itself is one. */
    public PageListener createPageListener(LockScreenView lockScreenView) {
        return createPagerController(lockScreenView);
    }

    /**
     * Applies the saved style to clock and its time, date and AM/PM views: the time's position
     * (th, tv), each view's colour and size (tc/ts, dc/ds, ac/as), the date format (df) and the
     * 24-hour choice (af), then the editor's places and fonts (loadEditorStyle). Without a saved
     * style the clock keeps its layout's look.
     */
    public static void loadStyles(Clock clock, Map values) {
        Context context = clock.getContext();
        File file = new File(context.getFilesDir(), FILE_CLOCK);
        if (file.exists()) {
            try {
                JSONObject style = new JSONObject(StreamUtils.readText(new FileInputStream(file)));
                View parent = (View) clock.getParent();
                int[] ids = clock.getReferencedIds();
                TextView time = parent.findViewById(ids[0]);
                TextView date = parent.findViewById(ids[1]);
                TextView am = parent.findViewById(ids[2]);
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) time.getLayoutParams();
                p.horizontalBias = (float) style.optDouble("th", p.horizontalBias);
                p.verticalBias = (float) style.optDouble("tv", p.verticalBias);
                time.setLayoutParams(p);
                style(time, style, "tc", "ts");
                style(date, style, "dc", "ds");
                style(am, style, "ac", "as");
                clock.setDateFormat(style.optInt("df", clock.getDateFormat()));
                if (style.has("af")) {
                    clock.set24HourFormat(style.getBoolean("af"));
                }
                loadEditorStyle(clock, style, values, time, date, am);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        clock.updateTime();
    }

    private static void style(TextView view, JSONObject style, String colorKey, String sizeKey) throws JSONException {
        if (style.has(colorKey)) {
            view.setTextColor(style.getInt(colorKey));
        }
        if (style.has(sizeKey)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) style.getDouble(sizeKey));
        }
    }

    /** A card whose child 0 is the column the rows go in. */
    public static CardView createCard(Context context) {
        CardView card = new CardView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        card.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    public static TextView createHeader(Context context) {
        TextView header = new TextView(context);
        int padding = display.DisplayUtils.dp2pxInt(context, 16);
        header.setPadding(padding, padding, padding, padding / 2);
        return header;
    }

    /**
     * Adds a row to kv's "parent" (a ViewGroup) with its "title" and "summary" texts; a click runs
     * its "click" listener. Returns the row.
     */
    public static Object bind(Object... kv) {
        CharSequence title = null;
        CharSequence summary = null;
        ViewGroup parent = null;
        View.OnClickListener click = null;
        Object tag = null;
        Integer layout = null;
        boolean card = false;
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object value = kv[i + 1];
            switch ((String) kv[i]) {
                case "title": title = (CharSequence) value; break;
                case "summary": summary = (CharSequence) value; break;
                case "parent": parent = (ViewGroup) value; break;
                case "click": click = (View.OnClickListener) value; break;
                case "tag": tag = value; break;
                case "layout": layout = (Integer) value; break;
                case "card": card = Boolean.TRUE.equals(value); break;
            }
        }
        if (layout != null) {
            return bindRow(parent, layout, title, summary, tag, card, click);
        }
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = display.DisplayUtils.dp2pxInt(context, 16);
        row.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        row.addView(titleView);
        if (summary != null && summary.length() > 0) {
            TextView summaryView = new TextView(context);
            summaryView.setText(summary);
            row.addView(summaryView);
        }
        if (click != null) {
            row.setOnClickListener(click);
        }
        parent.addView(row);
        return row;
    }

    /**
     * bind's row when kv names a "layout": that layout, or a plain TextView for 0. The title goes into
     * the row itself when it is a TextView, else into its android:id/title; the summary into its
     * android:id/summary when it has one. The row carries "tag" and, when "card" is true, sits in a
     * card of its own.
     */
    private static View bindRow(ViewGroup parent, int layout, CharSequence title, CharSequence summary, Object tag, boolean card, View.OnClickListener click) {
        Context context = parent.getContext();
        View row;
        if (layout == 0) {
            TextView text = new TextView(context);
            int padding = display.DisplayUtils.dp2pxInt(context, 16);
            text.setPadding(padding, padding, padding, padding);
            text.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
            TypedValue background = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
            text.setBackgroundResource(background.resourceId);
            row = text;
        } else {
            row = android.view.LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView titleView = row instanceof TextView ? (TextView) row : row.findViewById(android.R.id.title);
        titleView.setText(title);
        TextView summaryView = row.findViewById(android.R.id.summary);
        if (summaryView != null) {
            summaryView.setText(summary);
        }
        row.setTag(tag);
        row.setOnClickListener(click);
        if (card) {
            CardView box = createCard(context);
            ((ViewGroup) box.getChildAt(0)).addView(row);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = display.DisplayUtils.dp2pxInt(context, 8);
            params.setMargins(margin, margin / 2, margin, margin / 2);
            parent.addView(box, params);
        } else {
            parent.addView(row);
        }
        return row;
    }

    /**
     * The clock editor's part of the style: the date's and AM/PM's places (dp, ap) and the fonts
     * of time, date and AM/PM (tt, dt, at), each also put in values (when given) under its view's id.
     */
    private static void loadEditorStyle(Clock clock, JSONObject style, Map values, TextView... views) {
        clock.setDatePosition(style.optInt("dp", clock.getDatePosition()));
        clock.setAmPosition(style.optInt("ap", clock.getAmPosition()));
        String[] keys = {"tt", "dt", "at"};
        for (int i = 0; i < keys.length; i++) {
            Object font = style.opt(keys[i]);
            FontSource source = font instanceof JSONObject ? new JsonFontSource((JSONObject) font)
                    : font instanceof String ? new SystemFontSource((String) font) : null;
            if (source != null) {
                ViewFinder.applyFont(views[i], source);
                if (values != null) {
                    values.put(views[i].getId(), source);
                }
            }
        }
    }

    /**
     * Writes into style under key the font that values holds for view's id: a system font as its
     * file name, any other as its JSON. Without one nothing is written.
     */
    public static void putStyle(TextView view, Map values, String key, JSONObject style) throws JSONException {
        Object font = values.get(view.getId());
        if (font instanceof JsonFontSource) {
            style.put(key, ((JsonFontSource) font).json);
        } else if (font != null) {
            style.put(key, font.toString());
        }
    }
}
