/*
 * Base for settings screens where exactly one option view is checked. onViewCreated checks the
 * view whose tag equals getSavedValue, and onClick moves the check to the tapped option and passes
 * its tag to saveChoice. selectedOption is the one checked view shared by both paths and is
 * cleared with the view.
 */
package app.nav;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

public abstract class SingleChoiceFragment extends JsonCardFragment
{
	public CheckedTextView selectedOption;
	
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		selectedOption=null;
	}
	
	@Override
	public final void onClick(View v)
	{
		CheckedTextView t=null;
		if(v instanceof CheckedTextView) t=(CheckedTextView)v;
		else if(v instanceof ViewGroup) t=v.findViewById(2131361922);
		// Tapping the option that is already checked does nothing, so saveChoice runs only on a
		// real change.
		if(t != null && t != selectedOption)
		{
			if(selectedOption != null) selectedOption.setChecked(false);
			selectedOption=t;
			t.setChecked(true);
			// The tag is read from the clicked view, not the inner CheckedTextView, so rows must
			// carry the tag on the view that has the click listener.
			saveChoice((String)v.getTag());
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		View theme=view.findViewWithTag(getSavedValue());
		
		CheckedTextView t=null;
		if(theme instanceof CheckedTextView) t=(CheckedTextView)theme;
		else if(theme instanceof ViewGroup) t=theme.findViewById(2131361922);
		
		if(t != null && t != selectedOption)
		{
			if(selectedOption != null) selectedOption.setChecked(false);
			selectedOption=t;
			t.setChecked(true);
		}
	}
	
	public abstract String getSavedValue();
	
	public abstract void saveChoice(String value);
}
