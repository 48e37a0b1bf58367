/*
 * Reacts to a MaterialButtonToggleGroup selection for two dialogs, chosen by kind. Kind 0 points a
 * ColorPickerView at the checked clock text view's color, and any other kind makes the checked
 * view a TextEditDialog's label and shows its text size in an EditText. toggleId is looked up as a
 * view id in the fragment's root view, so toggle button ids must equal the ids of the clock text
 * views. Unchecked events are ignored.
 */
package app.nav;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.ColorPickerView;
import callbacks.ColorCallback;

public final class ToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener
{

	public final Object target;

	public final View view;

	public final Object extra;

	public final int kind;

	public ToggleListener(Object target, View view, Object extra, int kind)
	{
		this.kind = kind;
		this.target = target;
		this.view = view;
		this.extra = extra;
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int toggleId, boolean checked)
	{
		switch(kind)
		{
		case 0:
			if(checked)
			{
				ColorPickerView tv=(ColorPickerView)target;
				// Detached before setColor so that loading the new view's color cannot go to the
				// listener bound to the previously checked view.
				tv.setColorChangeListener(null);
				TextView t=view.findViewById(toggleId);
				tv.setColor(t.getCurrentTextColor());
				// The new callback gets the checked text view and the fragment, so picked colors
				// land on that view and can mark the fragment as changed.
				tv.setColorChangeListener(new ColorCallback(t, 8, (ClockSettingsFragment)extra));
			}
			break;
		default:
			ClockSettingsFragment.TextEditDialog t1=(ClockSettingsFragment.TextEditDialog)target;
			if(checked)
			{
				View viewNewlyChecked=view.findViewById(toggleId);
				// Text size is in pixels, rounded for display; for example, 42.7 px is shown as
				// 43.
				int size=Math.round(((TextView)(t1.label=(TextView)viewNewlyChecked)).getTextSize());
				EditText t2=(EditText)extra;
				// Clearing and then appending leaves the cursor after the number, ready for
				// editing.
				t2.setText(null);
				t2.append(String.valueOf(size));
			}
		}
	}
}
