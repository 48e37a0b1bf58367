/*
 * When a label toggle is checked, makes that label the dialog's current target and refreshes the
 * font list for it. The list shows the label's text as its sample. It highlights the font stored
 * for that label in the fragment's clockValues, keyed by view id. If no font is stored, or the
 * stored font is not in the list, nothing is highlighted.
 */
package app.nav;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui2.FontSource;

public final class FontSelectListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
	public final View root;
	public final RecyclerView list;
	public final ClockSettingsFragment fragment;
	public final ClockSettingsFragment.DateListDialog owner;

	public FontSelectListener(ClockSettingsFragment.DateListDialog owner, View root, RecyclerView list, ClockSettingsFragment fragment) {
		this.owner = owner;
		this.root = root;
		this.list = list;
		this.fragment = fragment;
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean isChecked) {
		ClockSettingsFragment.DateListDialog dialog = this.owner;
		
		if (isChecked) {
			dialog.label = root.findViewById(id);
			FontAdapter a = ((FontAdapter) list.getAdapter());
			a.query = dialog.label.getText();
			FontSource font = (FontSource) fragment.clockValues.get(dialog.label.getId());
			a.selected = null != font ? a.fonts.indexOf(font) : -1;
			a.notifyDataSetChanged();
		}
	}
}
