/*
 * Moves the clock view as an x or y position bar changes. Progress becomes a constraint bias from
 * 0 to 1, and the shared layout params are applied again.
 */
package app.nav;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import raldezo.anime.R;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final ClockSettingsFragment fragment;
	public final View clock;
	public final ConstraintLayout.LayoutParams lp;
	
	public SeekBarListener(ConstraintLayout.LayoutParams lp, View clock, ClockSettingsFragment fragment) {
		this.fragment = fragment;
		this.clock = clock;
		this.lp = lp;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int id = seekBar.getId();
		ConstraintLayout.LayoutParams params = this.lp;
		// E.g. progress 30 of max 100 gives a bias of 0.3. The bar with id x sets the horizontal
		// bias and any other bar the vertical bias. Setting the params again triggers a relayout.
		float value = ((float) progress) / seekBar.getMax();
		if (id == R.id.x) {
			params.horizontalBias = value;
		} else params.verticalBias = value;
		this.clock.setLayoutParams(params);
		this.fragment.changed = true;
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
