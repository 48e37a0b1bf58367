package raldezo.base.ext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Date;
import java.util.Locale;

/**
 * A clock over three TextViews of its ConstraintLayout, referenced in the order time, date and
 * AM/PM. It shows the current time while attached and follows each minute.
 */
public class Clock extends ConstraintHelper {
    /** The date's skeletons, by date format 0-2: full, abbreviated, numeric, as the editor shows them. */
    private static final String[] DATE_SKELETONS = {"EEEEMMMMd", "EEEMMMd", "EEEMd"};

    /** 24-hour time when true, 12-hour when false, the system's choice when null. */
    public Boolean is24HourFormat;

    private int dateFormat;

    private final BroadcastReceiver ticker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }
    };

    public Clock(Context context) {
        super(context);
    }

    public Clock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set24HourFormat(boolean is24Hour) {
        is24HourFormat = is24Hour;
        updateTime();
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int format) {
        dateFormat = format;
        updateTime();
    }

    /** Writes the current time, date and AM/PM into the referenced views. */
    public void updateTime() {
        View parent = (View) getParent();
        int[] ids = getReferencedIds();
        if (parent == null || ids.length < 3) {
            return;
        }
        boolean is24Hour = is24HourFormat != null ? is24HourFormat : DateFormat.is24HourFormat(getContext());
        Date now = new Date();
        ((TextView) parent.findViewById(ids[0])).setText(DateFormat.format(is24Hour ? "H:mm" : "h:mm", now));
        String date = DateFormat.getBestDateTimePattern(Locale.getDefault(), DATE_SKELETONS[dateFormat]);
        ((TextView) parent.findViewById(ids[1])).setText(DateFormat.format(date, now));
        TextView amPm = parent.findViewById(ids[2]);
        amPm.setText(DateFormat.format("a", now));
        amPm.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(ticker, filter);
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(ticker);
        super.onDetachedFromWindow();
    }

    /** The flags of the date samples' format 0 beyond weekday and date; none. */
    public static final int ZERO_FLAG = 0;

    /** Where the date and the AM/PM stand around the time, 0-9 clockwise from top left; -1 keeps the layout's place. */
    private int datePosition = -1, amPosition = -1;

    public int getDatePosition() {
        return datePosition;
    }

    public void setDatePosition(int position) {
        datePosition = position;
        place(1, position);
    }

    public int getAmPosition() {
        return amPosition;
    }

    public void setAmPosition(int position) {
        amPosition = position;
        place(2, position);
    }

    /**
     * Ties referenced view index (1 date, 2 AM/PM) to the time's side named by position: 0 top
     * left, 1 top, 2 top right, 3 right top, 4 right bottom, 5 bottom right, 6 bottom, 7 bottom
     * left, 8 left bottom, 9 left top.
     */
    private void place(int index, int position) {
        View parent = (View) getParent();
        int[] ids = getReferencedIds();
        if (position < 0 || position > 9 || parent == null || ids.length < 3) {
            return;
        }
        View view = parent.findViewById(ids[index]);
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        int time = ids[0], unset = ConstraintLayout.LayoutParams.UNSET;
        p.topToTop = p.topToBottom = p.bottomToTop = p.bottomToBottom = p.baselineToBaseline = unset;
        p.startToStart = p.startToEnd = p.endToStart = p.endToEnd = unset;
        p.leftToLeft = p.leftToRight = p.rightToLeft = p.rightToRight = unset;
        if (position <= 2) p.bottomToTop = time;
        else if (position >= 5 && position <= 7) p.topToBottom = time;
        else if (position == 3 || position == 9) p.topToTop = time;
        else p.bottomToBottom = time;
        if (position == 0 || position == 1 || position == 6 || position == 7) p.startToStart = time;
        if (position == 1 || position == 2 || position == 5 || position == 6) p.endToEnd = time;
        if (position == 3 || position == 4) p.startToEnd = time;
        if (position == 8 || position == 9) p.endToStart = time;
        view.setLayoutParams(p);
    }
}
