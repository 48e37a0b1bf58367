/*
 * Rewrites the hour token in every pattern chip when the 12/24-hour toggle changes, so that both
 * the chip tags and the chip labels follow the chosen format. TimePasswordFragment adds this
 * listener only after setting the toggle's initial state, so only later toggles reach it.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import raldezo.anime.Settings;
import com.google.android.material.chip.Chip;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener;

public final class ChipTagFormatListener implements OnButtonCheckedListener {

	public final List<Chip> chips;
	public final TimePasswordFragment owner;

	public ChipTagFormatListener(TimePasswordFragment owner, ArrayList<Chip> chips) {
		this.owner = owner;
		this.chips = chips;
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		// A toggle group also reports the button that loses its check; only the newly checked
		// button matters here.
		if (!isChecked) return;
		boolean is24Hour = checkedId == R.id.r24h;
		List<Chip> chips = this.chips;
		// chips.get(0) requires the list to hold at least one chip.
		float px2dp = DisplayUtils.dp2px(chips.get(0).getContext(), 2);
		for (int i = 0; i < chips.size(); i++) {
			Chip chip = chips.get(i);
			String tag = (String) chip.getTag();
			if (is24Hour) {
				// For example, "hhmm" becomes "HHmm". TimeChipClickListener and onAdError match
				// chips by tag, so the tag must change along with the label.
				tag = tag.replace("hh", "HH");
			} else {
				tag = tag.replace("HH", "hh");
			}
			chip.setText(Settings.shownPattern(tag, px2dp));
			chip.setTag(tag);
		}
	}
}
