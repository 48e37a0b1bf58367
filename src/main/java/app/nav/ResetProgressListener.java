/*
 * Puts a seek bar back at the middle of its range on click, whatever the kind. Integer division
 * makes a max of 100 or 101 both give 50.
 */
package app.nav;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class ResetProgressListener implements View.OnClickListener {
	public final int kind;
	public final SeekBar bar;
	
	public ResetProgressListener(SeekBar bar, int kind) {
		this.kind = kind;
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				ProgressBar bar1 = this.bar;
				bar1.setProgress(bar1.getMax() / 2);
				break;
			default:
				ProgressBar bar2 = this.bar;
				bar2.setProgress(bar2.getMax() / 2);
		}
	}
}
