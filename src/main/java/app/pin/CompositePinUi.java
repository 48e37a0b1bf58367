/*
 * Forwards each PinUi lifecycle and result callback to a list of child PinUi objects, in insertion
 * order. PinUi.create builds it when several UI class names are given. PinUi.removeDeadPinUIs
 * prunes its children and collapses it when one or none remain.
 */
package app.pin;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositePinUi extends PinUi {
	
	/**
	 * Holds PinUi objects, unchecked and in add order. Duplicates are not filtered.
	 */
	public final ArrayList children 
			= new ArrayList();
	
	public final void addChild(PinUi ui) {
		children.add(ui);
	}

	@Override
	public final void onDestroy() {
		for (final Iterator it = children.iterator(); it.hasNext(); ) {
			((PinUi) it.next()).onDestroy();
		}
	}

	@Override
	public final void onDestroyView() {
		for (final Iterator it = children.iterator(); it.hasNext(); ) {
			((PinUi) it.next()).onDestroyView();
		}
	}

	@Override
	public final void onViewCreated(Fragment fragment, View view) {
		for (final Iterator it = children.iterator(); it.hasNext(); ) {
			((PinUi) it.next()).onViewCreated(fragment, view);
		}
	}

	@Override
	public final void onMatch() {
		for (final Iterator it = children.iterator(); it.hasNext(); ) {
			((PinUi) it.next()).onMatch();
		}
	}

	@Override
	public final void onMismatch() {
		for (final Iterator it = children.iterator(); it.hasNext(); ) {
			((PinUi) it.next()).onMismatch();
		}
	}
}
