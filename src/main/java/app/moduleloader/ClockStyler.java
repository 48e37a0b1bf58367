package app.moduleloader;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Builds the main screen's cards: a card with a column of rows, a header above a card, and rows
 * with a title and a summary.
 */
public class ClockStyler {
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
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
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
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object value = kv[i + 1];
            switch ((String) kv[i]) {
                case "title": title = (CharSequence) value; break;
                case "summary": summary = (CharSequence) value; break;
                case "parent": parent = (ViewGroup) value; break;
                case "click": click = (View.OnClickListener) value; break;
            }
        }
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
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
}
