/*
 * Rebuilds the value panel of the clock options dialog whenever a toggle button becomes checked,
 * choosing one of three layouts by button id. The new panel replaces whatever sits between the
 * container's first two and last two children. It is then bound to the live clock view in the
 * parent ClockSettingsFragment: date format and position dropdowns, the 12/24-hour toggle with the
 * am/pm position dropdown, or x/y position seek bars. Unchecking does nothing, and binding is
 * skipped if the parent fragment or its view is gone.
 */
package app.nav;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;

import raldezo.anime.R;
import raldezo.base.ext.Clock;

public final class ClockOptionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
	public final ClockSettingsFragment.ClockOptionsDialog owner;
	public final ViewGroup container;
	
	public ClockOptionListener(ClockSettingsFragment.ClockOptionsDialog owner, ViewGroup container) {
		this.owner = owner;
		this.container = container;
	}
	
	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean isChecked) {
		ClockSettingsFragment.ClockOptionsDialog dialog = this.owner;
		if (isChecked) {
			// The date button picks the appearance layout and the clock_text button the text
			// layout. Any other id picks the position layout.
			int layout = id == R.id.date ? R.layout.clock_appearance_values : id == R.id.clock_text ?
				R.layout.clock_text_values : R.layout.clock_position_values;
			View clockValues = dialog.getLayoutInflater().inflate(layout, container, false);
			ViewGroup target = container;
			// Removes everything between the first two and last two children, so the container
			// must hold at least four. The new panel then goes in at index 2. E.g. with 5
			// children, 1 view is removed, which is the previous panel.
			target.removeViews(2, target.getChildCount() - 4);
			target.addView(clockValues, 2);
			if (id == R.id.date) {
				ClockSettingsFragment frag = (ClockSettingsFragment) dialog.getParentFragment();
				if (frag != null) {
					final View contentView = frag.getView();
					if (contentView != null) {
						Clock clock = contentView.findViewById(R.id.clock);
						int dateFormat = clock.getDateFormat();
						CharSequence[] df = { "0", "1", "2" };
						Context c = clockValues.getContext();
						final int zeroFlag = Clock.ZERO_FLAG;
						String[] list = new String[] {
							"", "", ""
						};
						long millis = System.currentTimeMillis();
						// Builds a preview of today's date for each format code, all with weekday
						// and without year. Code 0 is unabbreviated, 1 abbreviates everything, and
						// 2 also uses a numeric date.
						for (int index = 0; index < df.length; ++index) {
							int type = Integer.parseInt(df[index].toString());
							list[index] = DateUtils.formatDateTime(c, millis,
								type == 1 ? DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR |
										DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL : type == 2 ?
									DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR |
										DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE |
										DateUtils.FORMAT_ABBREV_ALL : DateUtils.FORMAT_SHOW_WEEKDAY |
									DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE
							);
						}
						// The previews are listed in format-code order, so the clock's current
						// date format indexes straight into them.
						dialog.bindDropdown(clockValues, R.id.df, "df",
							dateFormat, list
						);
						dialog.bindDropdown(clockValues, R.id.dp, "dp",
							clock.getDatePosition(), "Top left",
							"Top", "Top right",
							"Right top", "Right bottom",
							"Bottom right", "Bottom",
							"Bottom left", "Left bottom",
							"Left top"
						);
					}
				}
			} else if (id == R.id.clock_text) {
				final ClockSettingsFragment frag = (ClockSettingsFragment) dialog.getParentFragment();
				if (frag != null) {
					final View contentView = frag.getView();
					if (contentView != null) {
						Clock clock = contentView.findViewById(R.id.clock);
						CompoundButton is24HourToggle = clockValues.findViewById(R.id.is_24_hour);
						Boolean hourFormat = clock.is24HourFormat;
						// An explicit clock setting wins; a null one falls back to the system
						// 12/24-hour preference.
						boolean is24HourFormat = hourFormat != null ?
							hourFormat : DateFormat.is24HourFormat(clock.getContext());
						// The toggle is checked for 12-hour time, so its state is inverted here
						// and again in Is24HourListener.
						is24HourToggle.setChecked(!is24HourFormat);
						is24HourToggle.setOnCheckedChangeListener(new Is24HourListener(
							clock, frag
						));
						dialog.bindDropdown(clockValues, R.id.df, "ap",
							clock.getAmPosition(), "Top left",
							"Top", "Top right",
							"Right top", "Right bottom",
							"Bottom right", "Bottom",
							"Bottom left", "Left bottom",
							"Left top"
						);
					}
				}
			} else {
				final ClockSettingsFragment frag = (ClockSettingsFragment) dialog.getParentFragment();
				if (frag != null) {
					final View contentView = frag.getView();
					if (contentView != null) {
						final View clock = contentView.findViewById(R.id.time);
						ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) clock.getLayoutParams());
						SeekBar.OnSeekBarChangeListener changeListener =
							new SeekBarListener(lp, clock, frag);
						SeekBar seekBar = clockValues.findViewById(R.id.x);
						// The bias in 0..1 is scaled to the bar's range. E.g. max 100 with
						// horizontalBias 0.25 gives progress 25.
						seekBar.setProgress(Math.round(seekBar.getMax() * lp.horizontalBias));
						seekBar.setOnSeekBarChangeListener(changeListener);
						final View.OnClickListener resetListener =
							new ResetProgressListener(seekBar, 0);
						clockValues.findViewById(R.id.x_reset).setOnClickListener(resetListener);
						seekBar = clockValues.findViewById(R.id.y);
						seekBar.setProgress(Math.round(seekBar.getMax() * lp.verticalBias));
						seekBar.setOnSeekBarChangeListener(changeListener);
						clockValues.findViewById(R.id.y_reset).setOnClickListener(new ResetProgressListener(seekBar, 1));
					}
				}
			}
		}
	}
}
