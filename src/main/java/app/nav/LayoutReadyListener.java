/*
 * A one-shot global layout listener: after the first layout of ClockSettingsFragment's view, it
 * sets layoutDone, calls onClick with the root view to open the options dialog if the fragment is
 * still added, and removes itself.
 */
package app.nav;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{

	public final ClockSettingsFragment owner;

	public final View view;

	public LayoutReadyListener(ClockSettingsFragment clockSettingsFragment, View view)
	{
		owner = clockSettingsFragment;
		this.view = view;
	}

	@Override
	public void onGlobalLayout()
	{
		ClockSettingsFragment f=owner;
		if(!f.layoutDone)
		{
			View view=this.view;
			f.layoutDone = true;
			if(f.isAdded()) { f.onClick(view); }
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
