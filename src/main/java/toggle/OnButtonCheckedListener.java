package toggle;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** A toggle-group listener told only the button id and its state. */
public interface OnButtonCheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
	void onButtonChecked(int checkedId, boolean isChecked);

	@Override
	default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		onButtonChecked(checkedId, isChecked);
	}
}
