/*
 * Lets the user pick a time pattern from a set of chips, some locked until a rewarded video
 * unlocks them, and then proceed to a preview. onViewCreated builds the pattern list, inflates one
 * chip per pattern into a Flow, and wires TimeChipClickListener, ChipTagFormatListener and
 * DialogClickListener to the chips and buttons. Other methods find the chips again through the
 * Flow's referenced ids and the chips' string tags. The chosen pattern is held in selectedPattern
 * in 12-hour form and kept across recreation under the "p" state key, while onAdOpened records
 * unlocks in patternStore and in a file.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;

import codec.Prefs;

import collect.FlowIdCollector;

import raldezo.anime.Settings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.tencent.mmkv.MMKV;

import display.DisplayUtils;

import app.fragment.util.FragmentUtils;

import singletons.AdsSingleton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ads.mediation.AdCallback;
import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdRenderer;
import ads.mediation.RewardedAdController;

import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintLayout;

import lanroro.admob.NativeAdHolder;

import res.ResourceUtils;

import store.PatternStore;

import app.ads.util.FileUtils;

import views.ViewFinder;

public class TimePasswordFragment extends Fragment implements NativeAdRenderer, AdCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return ViewFinder.inflate(inflater, container, R.layout.time_password_fragment, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		if (savedState != null) {
			// The saved pattern is restored before the chips are built, so the matching chip
			// starts out checked.
			selectedPattern = savedState.getString("p");
		}
		// A new store is built for each view and cleared in onDestroyView; it is given "hhmm" and
		// "mmhh", the same two patterns the basic list offers.
		this.patternStore = new PatternStore(view.getContext(), "hhmm", "mmhh");
		// The system's 12/24-hour setting decides the initial form of every tag and the initial
		// toggle position.
		boolean is24Hour = DateFormat.is24HourFormat(view.getContext());
		// When Settings.storageOff is set, the stored value is never read and only the two basic patterns are
		// offered.
		boolean enableExperiment = (Settings.storageOff ? 0
			: MMKV.mmkvWithID("w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").decodeInt("tp", 0)) > 0;
		String patternList;
		if (enableExperiment) {
			// Adds eight fixed patterns, each ending in ';'; the patterns decoded from the file
			// are appended after them.
			StringBuilder b = new StringBuilder("hhmm;mmhh;");
			b.append("^hh,mm;hh^mm;^hh^mm;");
			b.append("^hhmm;^mm,hh;mm^hh;");
			Context context = requireContext();
			Point point = new Point();
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getRealSize(point);
			// The longer screen side in pixels is compared with steps of 100 dp: above 800 dp
			// allows 4 patterns, above 700 dp 3, above 600 dp 2, and anything smaller 1. For
			// example, at 1920 px and density 2.625, 100 dp is 262.5 px and 1920 exceeds 7 × 262.5
			// = 1837.5, giving 3.
			int width = Math.max(point.x, point.y);
			float dp = DisplayUtils.dp2px(context, 100);
			int maxPatterns;
			if (width > dp * 8) {
				maxPatterns = 4;
			} else if (width > dp * 7) {
				maxPatterns = 3;
			} else if (width > dp * 6) {
				maxPatterns = 2;
			} else {
				maxPatterns = 1;
			}
			ArrayList<String> patterns = new ArrayList<>();
			try {
				String data = null;
				File patternFile = context.getFilesDir();
				if (patternFile != null && !TextUtils.isEmpty("67106015533920746172044079689531")) {
					patternFile = new File(patternFile, "67106015533920746172044079689531");
				}
				// A missing directory or file leaves data null, so only the eight fixed patterns
				// remain.
				if (patternFile != null && patternFile.exists()) {
					data = FileUtils.readString(new FileInputStream(patternFile));
				}
				if (!TextUtils.isEmpty(data)) {
					// Entries end with '='; walk them from the end so the newest ones are kept.
					int i0 = data.length();
					// i1 is the end of the entry being cut and stays -1 until the first '=' is
					// found, so any text after the last '=' is never read. With "A=B=C=" and
					// maxPatterns 2, the loop collects "C" and then "B", and the reverse below
					// turns that into B;C.
					for (int i1 = -1;;) {
						int index = data.lastIndexOf('=', i0);
						if (index == -1) {
							// Once no '=' is left, the text before the first '=' is the oldest
							// entry.
							if (i1 > 0) {
								String key = data.substring(0, i1);
								key = Prefs.transform(key);
								patterns.add(Prefs.decode(key));
							}
							break;
						}
						// When index + 1 equals i1, two '=' characters are adjacent and the empty
						// entry between them is skipped.
						if (index + 1 < i1) {
							String key = data.substring(index + 1, i1);
							key = Prefs.transform(key);
							patterns.add(Prefs.decode(key));
							if (patterns.size() >= maxPatterns) {
								break;
							}
						}
						i1 = index;
						i0 = index - 1;
					}
				}
			} catch (IOException e) {
				// A read failure is only logged; any patterns decoded before it are still used.
				e.printStackTrace();
			}
			// Reversing restores the file's order, with the oldest entry first.
			Collections.reverse(patterns);
			StringBuilder b1 = new StringBuilder();
			for (Iterator<String> iterator = patterns.iterator(); iterator.hasNext();) {
				b1.append(iterator.next());
				if (iterator.hasNext()) {
					b1.append(";");
				}
			}
			// When nothing was decoded, the list ends in ';', and split drops the trailing empty
			// string, so no blank chip is created.
			b.append(b1.toString());
			patternList = b.toString();
		} else {
			patternList = "hhmm;mmhh";
		}
		if (is24Hour) {
			// In 24-hour mode every tag uses "HH"; lookups in patternStore.unlocked and
			// comparisons with selectedPattern convert the tag back to "hh".
			patternList = patternList.replace("hh", "HH");
		}
		String[] patterns = patternList.split(";");
		ArrayList<Chip> chips = new ArrayList<>();
		Flow flow = (Flow) view.findViewById(R.id.flow);
		FlowIdCollector collector = new FlowIdCollector(flow);
		float px2dp = DisplayUtils.dp2px(view.getContext(), 2);
		for (String pattern : patterns) {
			Chip chip = (Chip) getLayoutInflater().inflate(
				R.layout.chip_layout, (ViewGroup) view, false);
			chip.setText(Settings.shownPattern(pattern, px2dp));
			chip.setTag(pattern);
			PatternStore patterns1 = this.patternStore;
			String tag = pattern.replace("HH", "hh");
			// A locked chip gets a lock icon tinted to its text color and is made uncheckable
			// until onAdError makes it checkable again.
			if (!patterns1.unlocked.contains(tag)) {
				chip.setChipIconResource(2131230975);
				chip.setChipIconTint(ColorStateList.valueOf(chip.getCurrentTextColor()));
				chip.setChipIconVisible(true);
				chip.setCheckable(false);
			}
			if (pattern.replace("HH", "hh").equals(this.selectedPattern)) {
				chip.setChecked(true);
			}
			// The collector records the view's id so the Flow can later reference it.
			collector.collect(chip);
			chips.add(chip);
		}
		// More than two patterns happens only with the extended list, which has at least eight.
		// That case gets a button to CustomTimePasswordFragment; the basic case gets a hint label.
		if (patterns.length > 2) {
			Context context = view.getContext();
			MaterialButton button = new MaterialButton(context, null, R.attr.lockTimeExamplesButtonStyle);
			Drawable icon = ResourceUtils.loadDrawable(context, R.drawable.right_pane);
			button.setIcon(icon);
			button.setIconSize(Math.round(DisplayUtils.dp2px(context, 32)));
			button.setIconPadding(0);
			button.setIconTint(ColorStateList.valueOf(DisplayUtils.themeColor(context,
				android.R.attr.textColorPrimary)));
			button.setMinimumWidth(0);
			button.setMinWidth(0);
			// DialogClickListener type 1 opens CustomTimePasswordFragment.
			button.setOnClickListener(new DialogClickListener(this, 1));
			collector.collect(button);
		} else {
			Context context = view.getContext();
			TextView textView = new TextView(context);
			textView.setText(R.string.time_pattern_check_more);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setTypeface(null, Typeface.ITALIC);
			textView.setEnabled(false);
			collector.collect(textView);
			ViewGroup.LayoutParams generatedLayoutParams = textView.getLayoutParams();
			generatedLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		ArrayList<Integer> idList = (ArrayList<Integer>) collector.ids;
		int[] referencedIds = new int[idList.size()];
		for (int j = 0; j < idList.size(); j++) {
			referencedIds[j] = idList.get(j);
		}
		// The Flow arranges exactly these views, and onAdError and the proceed listener find the
		// chips through these ids.
		flow.setReferencedIds(referencedIds);
		TimeChipClickListener chipClickListener = new TimeChipClickListener(this, chips, 1);
		for (Chip chip : chips) {
			chip.setOnClickListener(chipClickListener);
		}
		MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.radioGroup);
		// The initial toggle state is set before the listener is added, so setting it does not
		// rewrite tags that already match.
		toggleGroup.check(is24Hour ? R.id.r24h : R.id.r12h);
		toggleGroup.addOnButtonCheckedListener(new ChipTagFormatListener(this, chips));
		View proceedButton = view.findViewById(R.id.proceed);
		// Type 2 receives the root view so it can locate the checked chip.
		proceedButton.setOnClickListener(new TimeChipClickListener(this, view, 2));
		View help = view.findViewById(R.id.help);
		help.setOnClickListener(new DialogClickListener(this, 0));
	}

	@Override
	public boolean attachAdFromSource(NativeAdHolder adHolder, ViewGroup adContainer) {
		adHolder.render(this, adContainer, true);
		return true;
	}

	@Override
	public NativeAdLayout getNativeAdView() {
		return FragmentUtils.findOrCreateRecord(this);
	}

	@Override
	public boolean attachAd(NativeAdLayout nativeLayout, ViewGroup adContainer) {
		FragmentUtils.bindFragmentView(this, nativeLayout, adContainer);
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void bindNativeAd(Fragment fragment, NativeAdLayout nativeAdLayout) {
		FragmentUtils.hideHeaderView(fragment, nativeAdLayout);
	}

	@Override
	public void onAdLayoutReady(FrameLayout nativeLayout) {
		ConstraintLayout.LayoutParams generatedLayoutParams = (ConstraintLayout.LayoutParams) nativeLayout.getLayoutParams();
		generatedLayoutParams.topToBottom = R.id.proceed;
		generatedLayoutParams.bottomToBottom = 0;
		generatedLayoutParams.topMargin = generatedLayoutParams.bottomMargin =
			DisplayUtils.dp2pxInt(nativeLayout.getContext(), 16);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		String pattern = this.selectedPattern;
		// Nothing is saved when no pattern is chosen, and restoring then leaves selectedPattern
		// null.
		if (pattern != null) {
			state.putString("p", pattern);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The store is dropped along with the view and rebuilt in the next onViewCreated.
		this.patternStore = null;
	}

	@Override
	public void onAdOpened(String payload) {
		PatternStore patterns = this.patternStore;
		Context context = requireContext();
		String tag = payload;
		// The original tag is kept for finding the chip, since it may contain "HH"; the unlocked
		// set and the file use the "hh" form.
		payload = payload.replace("HH", "hh");
		patterns.unlocked.add(payload);
		// The chip is made checkable at once too, as onAdError does, or it stays unusable.
		onAdError(tag);
		// NO_PADDING stops Base64 from producing '=' itself, so '=' appears only as the terminator
		// added below.
		payload = Base64.encodeToString(payload.getBytes(),
			Base64.DEFAULT | Base64.NO_WRAP | Base64.NO_PADDING);
		payload = Prefs.transform(payload);
		payload = payload + "=";
		try {
			// Appends the unlocked pattern to the unlock file.
			File patternFile = context.getFilesDir();
			if (patternFile != null && !TextUtils.isEmpty("34141570029515315522528748735578")) {
				patternFile = new File(patternFile, "34141570029515315522528748735578");
			}
			FileUtils.writeBytes(payload.getBytes(StandardCharsets.UTF_8), patternFile, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdClosed() {
		((RewardedAdController) AdsSingleton.instance.rewardedController).ensureAd();
	}

	@Override
	public void onAdError(String itemTag) {
		Chip chip = null;
		View view = getView();
		if (view != null) {
			Flow flow = (Flow) view.findViewById(R.id.flow);
			View chipGroup = (View) flow.getParent();
			for (int id : flow.getReferencedIds()) {
				View view1 = chipGroup.findViewById(id);
				// Matches the tag exactly, including its "HH" or "hh" form; if the view is gone or
				// no chip matches, the method returns without changes.
				if (view1 instanceof Chip && itemTag.equals(view1.getTag())) {
					chip = (Chip) view1;
					break;
				}
			}
		}
		if (chip == null) return;
		chip.setChipIcon(null);
		chip.setChipIconVisible(false);
		chip.setCheckable(true);
		// callOnClick runs the chip's TimeChipClickListener, which selects the chip only if its
		// 12-hour tag is in patternStore.unlocked and otherwise shows the unlock dialog again.
		chip.callOnClick();
	}

	@Override
	public void onViewAttached(View view) {
		FragmentUtils.dispatchToView(this, view);
	}

	@Override
	public JSONObject getAdConfig() {
		JSONObject json = Settings.json(
			"p", "p", "cv",
			1, "l", "#c");
		return json;
	}

	public String selectedPattern;
	public PatternStore patternStore;
}
