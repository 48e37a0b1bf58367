/*
 * Keeps the clock's 12/24-hour mode in step with a toggle that is checked for 12-hour time, then
 * redraws the clock and marks the settings as changed.
 */
package app.nav;

import android.widget.CompoundButton;

import raldezo.base.ext.Clock;

public final class Is24HourListener implements CompoundButton.OnCheckedChangeListener {
	public final Clock clock;
	public final ClockSettingsFragment fragment;
	
	public Is24HourListener(Clock clock, ClockSettingsFragment fragment) {
		this.clock = clock;
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.clock.set24HourFormat(!isChecked);
		this.clock.updateTime();
		this.fragment.changed = true;
	}
}
