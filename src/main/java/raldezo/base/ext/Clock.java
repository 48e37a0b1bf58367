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

import java.util.Date;
import java.util.Locale;

/**
 * A clock over three TextViews of its ConstraintLayout, referenced in the order time, date and
 * AM/PM. It shows the current time while attached and follows each minute.
 */
public class Clock extends ConstraintHelper {
    /** The date's skeletons, by date format 0-2. */
    private static final String[] DATE_SKELETONS = {"EEEMMMd", "EEEEMMMMd", "ddMMyyyy"};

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

    /** A clock flag the time-password example reads (issue 6). */
    public static int ZERO_FLAG;
}
