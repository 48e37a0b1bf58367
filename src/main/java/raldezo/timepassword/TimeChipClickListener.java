/*
 * One click handler serves three buttons; the type picks the branch, and each branch casts owner
 * and target to whatever its caller passed. Type 0 is TimeExampleFragment's proceed button, whose
 * target is a pattern string, and it opens a PIN screen for that pattern. Type 1 is a pattern chip
 * in TimePasswordFragment, whose target is the list of all chips. Any other type is that
 * fragment's proceed button, whose target is its root view, and it opens TimeExampleFragment for
 * the checked chip.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import raldezo.anime.Settings;
import com.google.android.material.chip.Chip;

import display.DisplayUtils;

import app.fragment.util.FragmentUtils;

import java.util.List;

import app.pin.PinFragment;
import app.pin.PinUi;

import raldezo.anime.AppActivity;

import store.PatternStore;

import app.ads.util.FileChooser;

import views.ViewFinder;

public final class TimeChipClickListener implements View.OnClickListener {

	public final Fragment owner;
	public final Object target;
	public final int type;

	public TimeChipClickListener(Fragment owner, Object target, int type) {
		this.type = type;
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		Object target = this.target;
		Fragment owner = this.owner;
		switch (type) {
		case 0: {
			TimeExampleFragment owner1 = (TimeExampleFragment) owner;
			FragmentActivity activity = owner1.requireActivity();
			AppActivity appActivity = (AppActivity) activity;
			PinFragment pinFragment = AppActivity.createPinFragment(0);
			// The "tp" argument carries the chosen pattern into the PinFragment, whose UI is
			// supplied by PinUITime.
			FileChooser.putArgument(pinFragment, "tp", (String) target);
			PinUi.addPinUI(pinFragment, PinUITime.class);
			FileChooser fileChooser = new FileChooser(appActivity);
			fileChooser.show(false, pinFragment);
			break;
		}
		case 1: {
			TimePasswordFragment owner1 = (TimePasswordFragment) owner;
			String tag = (String) v.getTag();
			PatternStore patterns = owner1.patternStore;
			// Unlocked patterns and selectedPattern are both kept in 12-hour form, so a tag such
			// as "HHmm" is looked up as "hhmm".
			String tag2 = tag.replace("HH", "hh");
			if (patterns.unlocked.contains(tag2)) {
				String tag3 = tag.replace("HH", "hh");
				owner1.selectedPattern = tag3;
				// Checks only the clicked chip and unchecks all the others, so the list behaves
				// like a group of radio buttons.
				for (Chip mate : (List<Chip>) target) {
					mate.setChecked(mate == v);
				}
			} else {
				Context context = v.getContext();
				// The pattern is still locked, so a dialog is shown and given the chip's tag to
				// identify which pattern it concerns.
				CharSequence message = Settings.withPattern(context,
					tag, "Watch a video to unlock this pattern.");
				FragmentUtils.showDialogFragment(owner1, message, tag);
			}
			break;
		}
		default: {
			TimePasswordFragment owner1 = (TimePasswordFragment) owner;
			View v0 = (View) target;
			// The chips are looked up in the target view's parent, through the ids the Flow
			// references.
			View chipGroup = (View) v0.getParent();
			Flow flow = (Flow) chipGroup.findViewById(R.id.flow);
			String tag = null;
			for (int id : flow.getReferencedIds()) {
				View view = chipGroup.findViewById(id);
				// Takes the first checked chip; its tag keeps its current 12- or 24-hour form.
				if (view instanceof Chip && ((Chip) view).isChecked()) {
					tag = (String) view.getTag();
					break;
				}
			}
			// With no chip checked, the example view is shaken by 48 dp instead of moving on.
			if (TextUtils.isEmpty(tag)) {
				float px1 = DisplayUtils.dp2px(v0.getContext(), 48);
				ViewFinder.shake(chipGroup.findViewById(R.id.example), px1).start();
			} else {
				FileChooser fileChooser3 = new FileChooser(owner1.requireContext());
				fileChooser3.show(false, new TimeExampleFragment(), "tp", tag);
			}
			break;
		}}
	}
}
