/*
 * Lets the user restyle an on-screen clock by editing its live views. Taps on the clock's
 * referenced text views open ClockOptionsDialog with the tapped view's id, and from there
 * showDialogOfClass swaps in sub-dialogs for color, font and text size. Each edit sets the shared
 * changed flag, and chosen fonts are kept in clockValues, which ClockStyler.loadStyles fills when
 * the view is created. saveClockSettings writes positions, colors, sizes and formats as JSON to a
 * file in the app's files directory and then leaves the screen. If there are unsaved edits,
 * isAvailable shows DiscardDialog.
 */
package app.nav;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ClickAction;
import app.fragment.util.FragmentUtils;
import app.moduleloader.ClockStyler;
import app.ads.util.FileChooser;
import app.ads.util.FileUtils;
import app.ui.ColorPickerView;
import app.ui2.FontSource;
import display.DisplayUtils;
import views.ViewFinder;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ads.mediation.AdLifecycle;
import ads.mediation.Availability;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

import raldezo.anime.App;
import raldezo.base.ext.Clock;

public class ClockSettingsFragment extends Fragment implements View.OnClickListener, Availability, AdLifecycle
{
	/**
	 * Name of the file, inside getFilesDir, that receives the settings JSON.
	 */
	private static final String FILE_CLOCK="10566930";

	/**
	 * Set once by LayoutReadyListener. It lives on the fragment instance, so a recreated view does
	 * not reopen the options dialog automatically.
	 */
	public boolean layoutDone;

	/**
	 * Rebuilt in onViewCreated and passed to ClockStyler.loadStyles. DateListDialog stores chosen
	 * fonts here keyed by label view id, and saveClockSettings hands the map to putStyle.
	 */
	public HashMap clockValues;

	/**
	 * Set by every dialog edit and reset in onViewCreated. It decides whether saveClockSettings
	 * writes the file and whether isAvailable asks before discarding.
	 */
	public boolean changed;

	@Override
	public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState)
	{
		// Paired with the false call in onDestroyView, so the flag covers exactly the view's
		// lifetime.
		FileUtils.setFragmentActive(this, true);
		return i.inflate(2131558437, container, false);
	}

	@Override
	public void attachListener(AppCompatActivity act)
	{
		FragmentUtils.refreshCachedDialog(act);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		FileUtils.setFragmentActive(this, false);
		// Dropped with the view because the map belongs to the views loadStyles read;
		// onViewCreated builds a new one.
		clockValues=null;
	}

	@Override
	public void onClick(View v)
	{
		// A child fragment means an options dialog is already showing, so repeated taps do not
		// stack dialogs.
		if(getChildFragmentManager().getFragments().isEmpty())
		{
			int id=v.getId();
			// The root view has no id (View.NO_ID, -1), and LayoutReadyListener also passes the
			// root. Those clicks are mapped to a fixed default id, so the toggle group still gets
			// a button to check.
			if(id == -1) id=2131362381;
			showDialog(id);
		}
	}

	public void showDialog(int id)
	{
		FragmentManager a=getFragmentManager();
		// DialogFragment.show commits a transaction, which throws once state is saved, so the call
		// is skipped instead.
		if(a != null && a.isStateSaved()) return;
		DialogFragment f=new ClockOptionsDialog();
		// createContentView reads this "id" argument to pre-check the matching toggle button.
		FileChooser.putArgument(f, "id", id);
		f.show(getChildFragmentManager(), null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		App.loadIcon((ImageView)view.findViewById(2131362104), "c", Color.GRAY);
		Clock clock=(Clock)view.findViewById(2131361932);
		ClockStyler.loadStyles(clock, clockValues = new HashMap());
		// Each referenced view gets this listener, so tapping the time, date or am/pm text opens
		// the options with that view's id preselected.
		for(int id:clock.getReferencedIds())
			view.findViewById(id).setOnClickListener(this);
		view.setOnClickListener(this);
		// Registered only before the first automatic open; the listener removes itself after one
		// layout.
		if(!layoutDone) view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, view));
		// Loading stored styles is not a user edit, so it must not trigger the discard prompt.
		changed = false;
	}

	/**
	 * Does nothing once the view is gone. When nothing changed, it skips writing and goes straight
	 * to the back-stack push. On a write failure it returns early, so the screen is not left.
	 */
	public static void saveClockSettings(ClockSettingsFragment fragment)
	{
		View v=fragment.getView();
		if(v != null)
		{
			if(fragment.changed)
			{
				Clock cl=(Clock)v.findViewById(2131361932);
				HashMap values=fragment.clockValues;
				View par=(View)cl.getParent();
				// Requires at least three referenced ids, in the order time, date, am/pm; fewer
				// throws before the try block.
				int[] refs=cl.getReferencedIds();
				TextView time=(TextView)par.findViewById(refs[0]),
				date=(TextView)par.findViewById(refs[1]),
				am=(TextView)par.findViewById(refs[2]);
				// Only the time view's constraint biases are saved; the date and am/pm keys hold
				// just position, format, color and size.
				ConstraintLayout.LayoutParams p=(ConstraintLayout.LayoutParams)time.getLayoutParams();
				try
				{
					JSONObject me=new JSONObject()
						.put("th", p.horizontalBias)
						.put("tv", p.verticalBias)
						.put("tc", time.getCurrentTextColor())
						.put("ts", time.getTextSize())
						.put("dp", cl.getDatePosition())
						.put("df", cl.getDateFormat())
						.put("dc", date.getCurrentTextColor())
						.put("ds", date.getTextSize())
						.put("ap", cl.getAmPosition())
						.put("af", cl.is24HourFormat != null ? cl.is24HourFormat.booleanValue(): DateFormat.is24HourFormat(cl.getContext()))
						.put("ac", am.getCurrentTextColor())
						.put("as", am.getTextSize());
					// Each text view is passed with its own key and clockValues so ClockStyler can
					// add its style to the same JSON object.
					ClockStyler.putStyle(time, values, "tt", me);
					ClockStyler.putStyle(date, values, "dt", me);
					ClockStyler.putStyle(am, values, "at", me);
					Context context=cl.getContext();
					File dir=context.getFilesDir();
					if(dir != null && !TextUtils.isEmpty(FILE_CLOCK)) dir=new File(dir, FILE_CLOCK);
					FileUtils.writeBytes(me.toString().getBytes(StandardCharsets.UTF_8), dir, false);
				}
				catch(Exception e)
				{
					// A failed write is shown and the editor stays open with the edits.
					e.printStackTrace();
					FileUtils.showError(v.getContext(), e.getMessage());
					return;
				}
			}
			// Reached after a successful write, or directly when changed is false.
			FragmentUtils.pushFragmentBackStack(fragment, fragment);
		}
	}

	@Override
	public boolean isAvailable()
	{
		// Returning true after showing DiscardDialog reports that the prompt was taken; false lets
		// the caller go on without asking.
		if(changed)
		{
			new DiscardDialog().show(getChildFragmentManager(), null);
			return true;
		}
		return false;
	}

	@Override
	public void dispose()
	{
		FragmentUtils.checkExpiry();
	}
	
	public static class DiscardDialog extends DialogFragment
	{
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			// Must be shown on a ClockSettingsFragment's child manager, as isAvailable does,
			// because the parent fragment is cast to that class.
			final ClockSettingsFragment f=(ClockSettingsFragment)getParentFragment();
			final AppCompatActivity act=(AppCompatActivity)getActivity();
			AlertDialog.Builder d=new AlertDialog.Builder(act).setMessage(2131951709);
			return d.setNegativeButton(2131951707, new PopBackStackClickListener(act, f))
			.setPositiveButton(2131951977, new ActionClickListener(0, f))
				.create();
		}
	}
	
	public static class ClockOptionsDialog extends ClockBaseDialog implements AdapterView.OnItemClickListener
	{
		
		@Override
		public ViewGroup createContentView()
		{
			ViewGroup v=(ViewGroup)getLayoutInflater().inflate(2131558438, null);
			MaterialButtonToggleGroup tg=v.findViewById(2131362087);
			tg.addOnButtonCheckedListener(new ClockOptionListener(this, v));
			// Checked after the listener is added, so ClockOptionListener also receives the
			// initial selection from the "id" argument.
			tg.check(getArguments().getInt("id"));
			v.findViewById(android.R.id.button1).setOnClickListener(new ClickAction(6, this));
			v.findViewById(2131361936).setOnClickListener(new ToggleClickListener(this, 0, tg));
			v.findViewById(2131362310).setOnClickListener(new ToggleClickListener(this, 1, tg));
			v.findViewById(2131362071).setOnClickListener(new ToggleClickListener(this, 2, tg));
			return v;
		}
		
		public void bindDropdown(View view, int id, String type, int defaultg, String... items)
		{
			// The adapter's key tells onItemClick which clock property the chosen position sets.
			ItemArrayAdapter a=new ItemArrayAdapter(view.getContext(), android.R.layout.simple_spinner_dropdown_item, items);
			a.key=type;
			AutoCompleteTextView tv=(AutoCompleteTextView)view.findViewById(id);
			tv.setAdapter(a);
			// Long lists are capped at four rows. For example, if the attribute resolves to 48 px,
			// a six-item list gets a 192 px popup that scrolls.
			if(items.length > 4)
				tv.setDropDownHeight((int)(4 * DisplayUtils.resolveDimension(view.getContext(), android.R.attr.listPreferredItemHeightSmall)));
			// -1 leaves the field empty. The false argument stops filtering, so the whole list
			// still shows when opened.
			if(defaultg != -1) tv.setText(items[defaultg], false);
			tv.setOnItemClickListener(this);
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
		{
			ClockSettingsFragment CSF=(ClockSettingsFragment)getParentFragment();
			if(CSF == null) return;
			View v=CSF.getView();
			if(v == null) return;
			Clock cl=(Clock)v.findViewById(2131361932);
			ItemArrayAdapter adapter=(ItemArrayAdapter)parent.getAdapter();
			// The position goes straight to the clock as an index, so item order must match the
			// values Clock expects. A date format change needs updateTime to redraw the text,
			// while position changes need a new layout.
			if("df".equals(adapter.key))
			{
				cl.setDateFormat(position);
				cl.updateTime();
			}
			else if("dp".equals(adapter.key))
			{
				cl.setDatePosition(position);
				cl.requestLayout();
			}
			else if("ap".equals(adapter.key))
			{
				cl.setAmPosition(position);
				cl.requestLayout();
			}
			// Set for any item click, even one whose key matched none of the branches.
			CSF.changed = true;
		}
		
		/**
		 * Replaces this dialog with a new instance of the given class on the parent manager. The
		 * class needs a public no-argument constructor and must be a DialogFragment. Any failure
		 * is only printed, and this dialog stays open.
		 */
		public void showDialogOfClass(int id, Class cl)
		{
			FragmentManager a=getFragmentManager();
			if(a != null && a.isStateSaved()) return;
			// More than one fragment there means a second dialog is already open beside this one.
			if(getParentFragmentManager().getFragments().size() > 1) return;
			try
			{
				DialogFragment f=(DialogFragment)cl.newInstance();
				FileChooser.putArgument(f, "id", id);
				f.show(getParentFragmentManager(), null);
				// Dismissed after the new dialog is shown. SubOptionsDialog subclasses later
				// reopen the options dialog themselves with the same id.
				dismiss();
			}
			catch(Exception e3)
			{
				e3.printStackTrace();
			}
		}
	}
	
	public static class ColorOptionsDialog extends SubOptionsDialog
	{
		
		@Override
		public ViewGroup createContentView()
		{
			ViewGroup v=(ViewGroup)getLayoutInflater().inflate(2131558438, null);
			// Keeps only the first two children of the shared options layout. The toggle group
			// looked up below must be among them.
			v.removeViews(2, v.getChildCount() - 2);
			// The picker becomes child 2, which is what getChildAt(2) hands to the ToggleListener.
			v.addView(new ColorPickerView(v.getContext()));
			ClockSettingsFragment CSF=(ClockSettingsFragment)getParentFragment();
			if(CSF != null)
			{
				View view=CSF.getView();
				if(view != null)
				{
					MaterialButtonToggleGroup tg=v.findViewById(2131362087);
					// Kind 0 makes the picker follow whichever clock text view is checked.
					tg.addOnButtonCheckedListener(new ToggleListener(v.getChildAt(2), view, CSF, 0));
					tg.check(getArguments().getInt("id"));
				}
			}
			return v;
		}
	}

	public static class DateListDialog extends SubOptionsDialog implements View.OnClickListener
	{
		/**
		 * The clock text view a chosen font is applied to; onClick ignores taps until it is set.
		 */
		public TextView label;

		@Override
		public ViewGroup createContentView()
		{
			ViewGroup v=(ViewGroup)getLayoutInflater().inflate(2131558438, null);
			v.removeViews(2, v.getChildCount() - 2);
			RecyclerView rv=(RecyclerView)ViewFinder.inflateInto(v, 2131558559);
			rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
			rv.setHasFixedSize(true);
			rv.setAdapter(new FontAdapter(this));
			ClockSettingsFragment CSF=(ClockSettingsFragment)getParentFragment();
			if(CSF != null)
			{
				View view=CSF.getView();
				if(view != null)
				{
					MaterialButtonToggleGroup tg=v.findViewById(2131362087);
					// The listener is added before check, so the initial selection also reaches
					// FontSelectListener.
					tg.addOnButtonCheckedListener(new FontSelectListener(this, view, rv, CSF));
					tg.check(getArguments().getInt("id"));
					int containerH=view.getHeight();
					FontAdapter adapter=(FontAdapter)rv.getAdapter();
					int size=adapter.getItemCount();
					if(size != 0)
					{
						// Rows are not laid out yet, so one freshly inflated holder is measured,
						// and every row is taken to be that height.
						int itemHeight=ViewFinder.measure(adapter.inflateHolder(rv).itemView)[1];
						// Limits the list to half of the clock view's height. For example, a 1000
						// px view with 60 px rows gives int(500 / 60) = 8, so twelve fonts get a
						// 480 px list.
						int theoreticalMaxShownItems=(int)(containerH * 0.5F / itemHeight);
						if(size > theoreticalMaxShownItems)
							rv.getLayoutParams().height = theoreticalMaxShownItems * itemHeight;
					}
				}
			}
			return v;
		}

		@Override
		public void onClick(View view)
		{
			if(label == null) return;
			// The row's tag holds its adapter position, and the row's parent must be the
			// RecyclerView.
			int pos=(Integer)view.getTag();
			FontAdapter adapter=(FontAdapter)((RecyclerView)view.getParent()).getAdapter();
			FontSource font=(FontSource)adapter.fonts.get(pos);
			ViewFinder.applyFont(label, font);
			if(pos != adapter.selected)
			{
				FontAdapter c=adapter;
				int p1t=adapter.selected;
				adapter.selected = pos;
				// Both the old and the new row are rebound with a payload, and -1 means nothing
				// was selected before.
				if(p1t != -1) c.notifyItemChanged(p1t, 0);
				if(adapter.selected != -1) c.notifyItemChanged(adapter.selected, 0);
			}
			ClockSettingsFragment CSF=(ClockSettingsFragment)getParentFragment();
			// Stored under the label's id so the putStyle calls in saveClockSettings can find the
			// font for that view.
			CSF.clockValues.put(label.getId(), font);
			CSF.changed = true;
		}
	}
	
	// Reopens the clock options when this dialog is dismissed
	public static abstract class SubOptionsDialog extends ClockBaseDialog
	{
		@Override
		public void onDismiss(DialogInterface dialog)
		{
			super.onDismiss(dialog);
			ClockSettingsFragment CSF=(ClockSettingsFragment)getParentFragment();
			// Reopens the options dialog with the same id, so the same text view is checked again.
			if(CSF != null) CSF.showDialog(getArguments().getInt("id"));
		}
	}
	
	public static abstract class ClockBaseDialog extends DialogFragment
	{
		/**
		 * Subclasses build the panel; this class only places the window.
		 */
		public abstract ViewGroup createContentView();

		
		// Places the dialog above or below the clock, on the side with more room
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			FragmentActivity a=requireActivity();
			// Requires a parent fragment whose view is still present and contains the clock.
			ConstraintHelper timeView=(ConstraintHelper)getParentFragment().getView().findViewById(2131361932);
			ViewGroup v=createContentView();
			DraggableDialog b=new DraggableDialog(a, 0);
			// Without the dim, the clock being edited stays visible behind the dialog.
			b.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			if(timeView != null)
			{
				Window wnd=b.getWindow();
				if(wnd != null)
				{
					// Pixels per dp, used to scale the dp thresholds and margins below.
					float density = DisplayUtils.dpToPx(timeView.getContext(), 1);
					int containerHeight = ((View)timeView.getParent()).getHeight();

					int[] refs=timeView.getReferencedIds();
					float minTop,maxBottom;
					minTop = Float.MAX_VALUE;
					maxBottom = -Float.MAX_VALUE;

					// Collects the top and bottom bounds of the visible clock parts, in the
					// parent's coordinates.
					for(int id : refs)
					{
						View child=((View)timeView.getParent()).findViewById(id); 
						if(child.getVisibility() == View.VISIBLE)
						{
							if(child.getTop() < minTop) minTop=child.getTop();
							if(child.getBottom() > maxBottom) maxBottom=child.getBottom();
						}
					}
					float[] f={minTop, maxBottom};
					minTop=f[0];
					maxBottom = f[1];

					// Free space above the clock and below it inside the container.
					float topSpace = minTop, footerSpace = containerHeight - maxBottom;

					WindowManager.LayoutParams params = wnd.getAttributes();
					int finalYValue;

					// The dialog goes on the side with more room. For example, with density 2, a
					// 1600 px container and the clock spanning 900 to 1100, the space above is 900
					// and below is 500. That exceeds 200 px, so gravity is BOTTOM with y = 700,
					// which puts the dialog's bottom at the clock's top if the container fills the
					// window.
					if(topSpace > footerSpace)
					{
						if(topSpace > 100 * density)
						{
							finalYValue = (int) (containerHeight - minTop);

							params.y = finalYValue;
							params.gravity = Gravity.BOTTOM;
						}
						else
						{
							// If neither side has 100 dp of room, a fixed margin is used and the
							// dialog may cover the clock.
							finalYValue = (int) (25 * density);
							params.y = finalYValue;
							params.gravity = Gravity.TOP;
						}
					}
					else
					{
						if(footerSpace > 100 * density)
						{

							// Anchored just under the clock's lowest visible bottom.
							int topSpacing = (int) maxBottom;

							finalYValue = topSpacing ;
							params.y = finalYValue;
							params.gravity = Gravity.TOP;
						}
						else
						{
							finalYValue = (int) (48 * density);
							params.y = finalYValue;
							params.gravity = Gravity.BOTTOM;
						}

					}

					wnd.setAttributes(params);
				}
			}
			b.setView(v);
			return b;
		}
	}
	
	public static class TextEditDialog extends SubOptionsDialog
	{
		public TextView label;

		@Override
		public ViewGroup createContentView()
		{
			ViewGroup v=(ViewGroup)getLayoutInflater().inflate(2131558438, null);
			v.removeViews(2, v.getChildCount() - 2);
			// The size editor is inflated straight into the trimmed layout, below the kept
			// children.
			getLayoutInflater().inflate(2131558435, v, true);
			ClockSettingsFragment CSF=(ClockSettingsFragment)getParentFragment();
			if(CSF != null)
			{
				View view=CSF.getView();
				if(view != null)
				{
					EditText tv=(EditText)v.findViewById(2131361990);
					// A size typed and confirmed on the keyboard is applied through this listener.
					tv.setOnEditorActionListener(new FontSizeEditorListener(this, CSF));
					MaterialButtonToggleGroup tg=v.findViewById(2131362087);
					// Kind 1 makes the checked text view this dialog's label and copies its size
					// into the field. It runs before the step buttons are used, because they read
					// the field.
					tg.addOnButtonCheckedListener(new ToggleListener(this, view, tv, 1));
					tg.check(getArguments().getInt("id"));
					// The two step buttons share one listener class and differ only by the mode
					// number.
					v.findViewById(2131361925).setOnClickListener(new SizeStepListener(this, tv, CSF, 0));
					v.findViewById(2131361926).setOnClickListener(new SizeStepListener(this, tv, CSF, 1));
				}
			}
			return v;
		}
	}
	
}
