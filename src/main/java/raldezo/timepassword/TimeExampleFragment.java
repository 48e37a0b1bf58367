/*
 * Previews a time pattern: shows the current time and five random sample times, together with the
 * PIN the pattern gives for each, then offers to continue to PIN setup with that pattern. The
 * pattern arrives as the "tp" argument. onViewCreated builds both text blocks and registers
 * timeReceiver for clock and screen broadcasts, and onDestroyView unregisters it, so the two calls
 * must stay paired. As a NativeAdRenderer, the fragment also places a native ad below its proceed
 * button.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import click.ClickDispatcher;

import raldezo.anime.Settings;

import display.DisplayUtils;

import app.fragment.util.FragmentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdRenderer;

import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintLayout;

import lanroro.admob.NativeAdHolder;

import raldezo.base.ext.Clock;

import raldezo.receiver.DispatchingReceiver;

import sampling.SampleTimes;

import views.ViewFinder;

public class TimeExampleFragment extends Fragment implements NativeAdRenderer {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return ViewFinder.inflate(inflater, container, R.layout.time_password_clock_fragment, false);
	}

	@Override
	public void bindNativeAd(Fragment fragment, NativeAdLayout nativeAdLayout) {
		FragmentUtils.hideHeaderView(fragment, nativeAdLayout);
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
	public void onViewCreated(View view, Bundle savedState) {
		// Requires arguments holding "tp"; without arguments getArguments() returns null and this
		// line throws.
		final String pattern = (String) getArguments().get("tp");
		// Seeding with the clock gives each opening a different set of samples.
		Random random = new Random(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		// The first sample uses index 0, two more use indices drawn between 1 and 11, and the last
		// two use indices drawn between 13 and 23; the first pair is passed into the second draw.
		long time1 = SampleTimes.randomTime(0, calendar, random);
		int[] arr = SampleTimes.randomIndices(1, 11, random, null);
		long time2 = SampleTimes.randomTime(arr[0], calendar, random);
		long time3 = SampleTimes.randomTime(arr[1], calendar, random);
		int[] arr1 = SampleTimes.randomIndices(13, 23, random, arr);
		long time4 = SampleTimes.randomTime(arr1[0], calendar, random);
		long time5 = SampleTimes.randomTime(arr1[1], calendar, random);
		long[] times = {time1, time2, time3, time4, time5};
		TextView button = (TextView) view.findViewById(R.id.example);
		// The display format follows the pattern: an "HH" token means 24-hour display.
		boolean is24Hour = pattern.contains("HH");
		// The flag and the times are stored as view tags so they stay attached to the button after
		// this method returns.
		button.setTag(R.id.example, is24Hour);
		button.setTag(R.id.tv_time, times);
		showTimes(button, is24Hour, times);
		button.setOnClickListener(new ClickDispatcher(16, this));
		TextView println = (TextView) view.findViewById(R.id.tv_time);
		SpannableStringBuilder b = new SpannableStringBuilder(
			getString(R.string.time_new));
		// The header is sized at 40% of the starting text size in fixed pixels, so the shrink loop
		// below does not change it.
		b.setSpan(new AbsoluteSizeSpan((int) (println.getTextSize() * .4f)), 0,
			b.length(), 0);
		// This produces seven lines: the header, the PIN for now, and one PIN per sample time,
		// which matches the divisor of 7 below.
		b.append(System.lineSeparator()).append(Settings.timePin(System.currentTimeMillis(), pattern));
		for (int i = 0; i < 5; i++) {
			b.append(System.lineSeparator()).append(Settings.timePin(times[i], pattern));
		}
		println.setText(b);
		int[] spec;
		int[] collection = null;
		// The width limit is 45% of the screen width (half, then 90% of that); a 1080 px screen
		// gives 486 px.
		float maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		maxWidth = maxWidth * .5f;
		maxWidth = maxWidth * .9f;
		// Shrink the text until it fits, then spread the saved height over the lines.
		for (;;) {
			spec = ViewFinder.measureText(println);
			if (collection == null) {
				collection = spec;
			}
			if (spec[0] > maxWidth) {
				float scaledDensity = println.getContext().getResources()
					.getDisplayMetrics().scaledDensity;
				// Each pass drops the size by 1 sp, converted to pixels because setTextSize is
				// called with COMPLEX_UNIT_PX.
				float newTextSize = println.getTextSize() - 1 * scaledDensity;
				println.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
				continue;
			}
			// If the first measurement was 700 px tall and the final one is 560 px, the 140 px
			// difference adds 20 px of spacing to each of the 7 lines, so the block keeps roughly
			// its first height.
			int h = collection[1] - spec[1];
			if (h > 0) {
				println.setLineSpacing((float) h / 7, 1);
			}
			break;
		}
		Context context = requireContext();
		int flags = Clock.ZERO_FLAG;
		String[] intents = {
				Intent.ACTION_TIME_TICK,
				Intent.ACTION_TIME_CHANGED,
				Intent.ACTION_TIMEZONE_CHANGED,
				Intent.ACTION_SCREEN_ON
		};
		IntentFilter filter = new IntentFilter();
		for (String intent : intents) filter.addAction(intent);
		filter.setPriority(Integer.MAX_VALUE);
		context.registerReceiver(timeReceiver, filter);
		TextView pTextView = (TextView) view.findViewById(R.id.p);
		float px1 = DisplayUtils.dp2px(view.getContext(), 1);
		pTextView.setText(Settings.shownPattern(pattern, px1));
		View proceedButton = view.findViewById(R.id.proceed);
		// The proceed button opens PIN setup through TimeChipClickListener type 0 with this
		// pattern.
		proceedButton.setOnClickListener(new TimeChipClickListener(this, pattern, 0));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registerReceiver call in onViewCreated; Android throws
		// IllegalArgumentException when unregistering a receiver that is not registered.
		requireContext().unregisterReceiver(timeReceiver);
	}

	@Override
	public void onViewAttached(View view) {
		FragmentUtils.dispatchToView(this, view);
	}

	public void showTimes(TextView button, boolean is24Hour, long[] times) {
		// A US locale keeps the markers as "AM" and "PM", which the search below relies on; a
		// sample line reads "3:07PM".
		String format = is24Hour ? "H:mm" : "h:mma";
		SimpleDateFormat timeFormat = new SimpleDateFormat(format, Locale.US);
		final Date date = new Date();
		final String now = getString(R.string.timeNow);
		StringBuilder b = new StringBuilder(now);
		b.append(System.lineSeparator());
		// The literal "Now" line corresponds to the current-time PIN line in the other text block.
		b.append("Now");
		for (long time : times) {
			date.setTime(time);
			b.append(System.lineSeparator());
			b.append(timeFormat.format(date));
		}
		SpannableString text = new SpannableString(b);
		// The header line is drawn at 45% size.
		text.setSpan(new RelativeSizeSpan(.45f), 0, now.length(), 0);
		if (!is24Hour) {
			// Shrink every AM/PM marker together with the line break after it.
			int separatorLength = System.lineSeparator().length();
			String text1 = b.toString();
			ArrayList<Integer> amPms = new ArrayList<>();
			for (String amPm : new String[]{"AM", "PM"}) {
				// After a hit, i += 2 moves past the marker so the next indexOf call finds the
				// next occurrence; -1 ends the search.
				for (int i = 0; i < text1.length(); i += 2) {
					i = text1.indexOf(amPm, i);
					if (i == -1) break;
					amPms.add(i);
				}
			}
			for (int amPmIndex : amPms) {
				// In "3:07PM" followed by "\n", the marker at index 4 gets a span from 4 to 7 that
				// includes the line break; the clamp handles a marker on the last line, which has
				// no separator.
				int endIndex = amPmIndex + 2 + separatorLength;
				endIndex = Math.min(endIndex, b.length());
				text.setSpan(new RelativeSizeSpan(.25f), amPmIndex, endIndex, 0);
			}
		}
		button.setText(text);
		View viewGroup = (View) button.getParent();
		TextView format1 = viewGroup.findViewById(R.id.tv_format);
		// The label shows the other format's number: "12" in 24-hour mode and "24" otherwise.
		format1.setText(is24Hour ? "12" : "24");
	}

	@Override
	public void onAdLayoutReady(FrameLayout nativeLayout) {
		ConstraintLayout.LayoutParams generatedLayoutParams = (ConstraintLayout.LayoutParams) nativeLayout.getLayoutParams();
		// Places the ad under the proceed button, ties its bottom to the parent (0 is
		// ConstraintLayout's PARENT_ID), and gives it 16 dp margins above and below.
		generatedLayoutParams.topToBottom = R.id.proceed;
		generatedLayoutParams.bottomToBottom = 0;
		generatedLayoutParams.topMargin = generatedLayoutParams.bottomMargin =
			DisplayUtils.dp2pxInt(nativeLayout.getContext(), 16);
	}

	@Override
	public JSONObject getAdConfig() {
		JSONObject json = Settings.json(
			"p", "p", "cv",
			1, "l", "#c");
		return json;
	}

	/**
	 * Registered in onViewCreated and unregistered in onDestroyView, so it is active only while
	 * the view exists.
	 */
	public final DispatchingReceiver timeReceiver = new DispatchingReceiver(13, this);
}
