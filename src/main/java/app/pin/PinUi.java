/*
 * Base for pluggable UI parts attached to PinFragment through the "ui" argument, which holds
 * semicolon-separated class names. create resolves each name, reusing a matching instance from the
 * previous UI or instantiating the class by reflection. Several names yield a CompositePinUi.
 * Parts call setDead to be dropped, and removeDeadPinUIs runs after each dispatch. addPinUI
 * appends a class name to the argument.
 */
package app.pin;

import app.ads.util.FileChooser;
import util.ViewFinder;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

/** A party for PinFragment */
//S: Used to store the current action of the UI
public abstract class PinUi {

	/**
	 * Returns null for none left, the lone child for one, and otherwise the composite. For
	 * example, a composite of [A dead, B] returns B on its own.
	 */
	public static PinUi removeDeadPinUIs(PinUi ui) {
		if (ui == null) {
			return null;
		}
		if (ui instanceof CompositePinUi) {
			final ArrayList list = ((CompositePinUi) ui).children;
			for (final Iterator it = list.iterator(); it.hasNext(); ) {
				final PinUi p = (PinUi) it.next();
				if (p.isDead()) {
					it.remove();
				}
			}
			if (list.isEmpty()) {
				return null;
			}
			if (list.size() == 1) {
				return (PinUi) list.get(0);
			}
		} else if (ui.isDead()) {
			return null;
		}
		return ui;
	}

	//S: Checks whether this UI has been marked dead
	public boolean isDead() {
		return mDead;
	}

	/** Call {@link #setDead()} if the UI should be removed from the pending list. */
	// Use this to free resources early
	public void onDestroy() {
		
	}

	/** Call at {@link Fragment}.onDestroyView(). */
	public abstract void onDestroyView();

	public abstract void onViewCreated(Fragment fragment, View view);

	/** Call when the password matches. */
	public abstract void onMatch();

	/** Call when the wrong password is entered. */
	public abstract void onMismatch();

	// Associated UI Bundle arguments
	public static PinUi create(Fragment fragment, PinUi oldUi) {
		try {
			final String uiName;
			final BaseBundle arguments = fragment.getArguments();
			final Object obj;
			// The argument must be a String; any other type throws a ClassCastException, which is
			// not caught here.
			if (arguments != null && (obj = arguments.get("ui")) != null) {
				uiName = (String) obj;
			} else {
				uiName = null;
			}
			//S: Tries to get class and names of the UI
			if (!TextUtils.isEmpty(uiName)) {
				String[] split;
				// For example, "a.X" gives a single UI, while "a.X;b.Y" gives a composite of two.
				if ((split = uiName.split(";")).length == 1) {
					return findOrCreate(split[0], oldUi);
				} else {
					// There are multiple participants
					final CompositePinUi composi = new CompositePinUi();
					for (int i = 0; i < split.length; i++) {
						final PinUi ui = findOrCreate(split[i], oldUi);
						composi.addChild(ui);
					}
					return composi;
				}
			} else {
				return null;
			}
		} catch (ReflectiveOperationException e) {
		}
		return null;
	}

	public static PinUi findOrCreate(String name, PinUi oldUi)
			throws ClassNotFoundException {
		// Matching is by fully qualified class name, checked against the old UI itself or its
		// direct children.
		if (oldUi != null) {
			if (oldUi instanceof CompositePinUi) {
				for (final Iterator it = ((CompositePinUi) oldUi).children.iterator();
					 it.hasNext(); ) {
					//S: Returns PinUi if the name of the UI corresponds to one of the PinUI in the children
					final PinUi child = (PinUi) it.next();
					if (name.equals(child.getClass().getName())) {
						return child;
					}
				}
			} else if (name.equals(oldUi.getClass().getName())) {
				return oldUi;
			}
		}
		// S: Create the UI
		return (PinUi) ViewFinder.instantiate(Class.forName(name), new Object[] {});
	}

	private boolean mDead = false;

	public void setDead() {
		mDead = true;
	}

	/** Call when password recovery password is active and verified. */
	public void onRecoveryPasswordConfirmed() {
	}

	/** Dispatches to the PinUi of the PinFragment below this fragment in the back stack. */
	public static void onRecoveryPasswordConfirmed(Fragment fragment) {
		// Find the fragment below this one in the back stack
		Fragment f = null;
		final String tag;
		FragmentManager fragmentMgr;
		int size;
		if ((tag = fragment.getTag()) != null
				&& (size = (fragmentMgr = fragment.requireActivity().getSupportFragmentManager()).getBackStackEntryCount()) > 0) {
			// Searches from the top for the entry named with this fragment's tag, then takes the
			// entry just below it. That entry's name is used as a fragment tag. For example, in
			// stack [P1, P2] with tag P2, the match is at 1 and the result is P1.
			for (int i = size - 1; i >= 0; i --) {
				if (!tag.equals(fragmentMgr.getBackStackEntryAt(i).getName())) {
					continue;
				}
				if (--i >= 0) {
					f = fragmentMgr.findFragmentByTag(fragmentMgr.getBackStackEntryAt(i).getName());
				}
				break;
			}
		}
		if (f instanceof PinFragment) {
			PinUi ui;
			if ((ui = ((PinFragment) f).pinUi) != null) {
				ui.onRecoveryPasswordConfirmed();
			}
		}
	}

	/** Adds a secondary evaluation module. */
	public static void addPinUI(Fragment fragment, Class<? extends PinUi> pinUiClass) {

		String oldUi = null;
		final BaseBundle arguments = fragment.getArguments();
		final Object obj;
		if (arguments != null && (obj = arguments.get("ui")) != null) {
			oldUi = (String) obj;
		}
		if (!TextUtils.isEmpty(oldUi)) {
			// Appends without checking for duplicates. For example, "a.X" becomes "a.X;b.Y".
			oldUi += ";" + pinUiClass.getName();
		} else {
			oldUi = pinUiClass.getName();
		}
		FileChooser.putArgument(fragment, "ui", oldUi);
	}
}
