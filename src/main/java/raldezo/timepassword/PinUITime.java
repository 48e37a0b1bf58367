/*
 * Runs a timed PIN practice flow inside a PinFragment. onViewCreated picks two random times,
 * inflates the layout and arms a PasswordEntry for the PIN derived from the first time and the
 * fragment's "tp" pattern. Each match advances mIndex and animates the segmented progress bar and
 * the title; when the animation ends, PinAnimationEndListener arms the next target, first the
 * second time's PIN and then the pattern itself for the "now" round. A match after that round
 * opens a non-cancelable confirm dialog, and two mismatches in a row show a message and pop the
 * fragment. mTimes, mIndex and mFragment are shared with the listener and must be set by
 * onViewCreated before any other callback.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import timeutil.RandomTimes;

import app.ads.util.FileUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.pin.PasswordEntry;
import app.pin.PinController;
import app.pin.PinFragment;
import app.pin.PinUi;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import raldezo.anime.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

@SuppressWarnings("WeakerAccess,FieldCanBeLocal")
@Keep
class PinUITime extends PinUi {

	PinFragment mFragment;
	int mIndex;
	long[] mTimes;
	private int mWrongTimes;

	final String getPattern() {
		// The pattern is read from the fragment's arguments under "tp" and cast without a check.
		return (String) mFragment.getArguments().get("tp");
	}

	private String getTime(int i) {
		// The index just past the last time labels the final round as "now".
		if (i == mTimes.length) {
			return "now";
		} else {
			long time = mTimes[i];
			// A pattern containing "HH" selects 24-hour output, otherwise 12-hour with AM/PM; when
			// isAM is false the other format is appended, so 15:05 with an "HH" pattern reads
			// "15:05 (3:05PM)".
			String pattern = getPattern().contains("HH") ? "H:mm" : "h:mma";
			String ret = new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
			if (isAM(time)) {
				return ret;
			}
			//add matching time
			String altPattern = "H:mm".equals(pattern) ? "h:mma" : "H:mm";
			return ret + " (" + new SimpleDateFormat(altPattern, Locale.US).format(new Date(time)) + ")";
		}
	}

	public PinUITime() {
	}

	@Override
	public void onDestroyView() {
		setDead();
	}

	final String getPin() {
		// Requires mIndex to point at a stored time, so it is valid only before the "now" round.
		return Settings.timePin(mTimes[mIndex], getPattern());
	}

	private CharSequence getTitle() {
		return String.format(mFragment.getString(R.string.pinview_time_part_description), getTime(mIndex));
	}

	private void initProgress(ProgressBar progress) {
		progress.setProgressDrawable(new SegmentedProgressDrawable(progress.getContext()));
		// Each round owns 100 units, so two times plus "now" give 300, matching the drawable's
		// default three segments; starting at 50 half-fills the first segment.
		progress.setMax(100 * (mTimes.length + 1));
		progress.setProgress(50);
	}

	private boolean isAM(long l) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(l);
		return calendar.get(Calendar.HOUR_OF_DAY) <= 12;
	}

	@Override
	public void onMatch() {
		++mIndex;
		// Resetting here means only consecutive mismatches count toward the two-strike exit.
		mWrongTimes = 0;
		// With two times, the third match lifts mIndex to 3 and opens the confirm dialog; the
		// final animation still runs below.
		if (mIndex > mTimes.length) {
			new PinConfirmDialog().show(mFragment.getChildFragmentManager(), null);
		}
		View root = mFragment.getView();
		if (root == null) {
			return;
		}
		ProgressBar progress = root.findViewById(R.id.pb_progress);
		final TextDiffAnimator textDiffAnimator;
		// Only rounds that still have a label animate the title, and only when the new text
		// differs from what is shown.
		if (mIndex <= mTimes.length) {
			TextView title = root.findViewById(R.id.tv);
			final CharSequence textOfNewRound = Settings.textOf(title.getContext(), getTitle());
			final CharSequence textOfTitle = title.getText();
			textDiffAnimator = !TextUtils.equals(textOfNewRound, textOfTitle) ? new TextDiffAnimator(title, textOfNewRound, textOfTitle) : null;
		} else {
			textDiffAnimator = null;
		}
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.setInterpolator(new LinearInterpolator());
		// A normal round fills a full segment in 400 ms; the last half-segment takes 200 ms.
		valueAnimator.setDuration(mIndex <= mTimes.length ? 400 : 200);
		valueAnimator.addUpdateListener(animation -> {
			float fraction = animation.getAnimatedFraction();
			updateProgress(progress, fraction);
			if (textDiffAnimator != null) {
				textDiffAnimator.applyProgress(fraction);
			}
		});
		// The next target is armed only once this animation finishes.
		valueAnimator.addListener(new PinAnimationEndListener(this));
		valueAnimator.start();
	}

	@Override
	public void onMismatch() {
		// The first mismatch is ignored; the second in a row shows a message and pops the
		// fragment's back-stack entry by its tag.
		if (++mWrongTimes < 2) {
			return;
		}
		FileUtils.showMessage(mFragment.requireActivity(), "Entered wrong password twice. Please go back and learn again.");
		FragmentManager fm = mFragment.requireActivity().getSupportFragmentManager();
		String popBackTag = mFragment.getTag();
		if (popBackTag != null) {
			fm.popBackStack(popBackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	@Override
	public void onViewCreated(Fragment fragment, View root) {
		final Random seed = new Random(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		// The second hour is drawn 16 to 20 hours after the first, as bounded by
		// RandomTimes.randomBetween; anything above 24 wraps back 12 hours, so a first hour of 7
		// and a draw of 25 gives 13.
		final int halfHour = RandomTimes.randomBetween(1, 11, seed);
		final long time1 = RandomTimes.randomTimeAt(halfHour, calendar, seed);
		int h = RandomTimes.randomBetween(halfHour + 16, halfHour + 20, seed);
		if (h > 24) {
			h -= 12;
		} else if (h >= 24) {
			// exactly 24: use 13 or 23, whichever is farther from halfHour on a 12-hour dial
			int hOffset = Math.abs(halfHour - 1);
			// For example, a first hour of 5 is 4 from 1 and 6 from 11, so h becomes 23.
			int hour = hOffset > 6 ? 12 - hOffset : hOffset;
			int mOffset = Math.abs(halfHour - 11);
			int min = mOffset > 6 ? 12 - mOffset : mOffset;
			h = hour > min ? 13 : 23;
		}
		final long time2 = RandomTimes.randomTimeAt(h, calendar, seed);
		mTimes = new long[]{time1, time2};
		mIndex = 0;
		mWrongTimes = 0;
		mFragment = (PinFragment) fragment;
		PinController controller = mFragment.controller;
		String pin = getPin();
		// The first target is armed before the layout is added.
		controller.activeEntry = new PasswordEntry(controller, pin, false);
		LayoutInflater.from(root.getContext()).inflate(R.layout.l_view_pin_ui_time, (ViewGroup) root, true);
		((TextView) root.findViewById(R.id.tv)).setText(getTitle());
		initProgress((ProgressBar) root.findViewById(R.id.pb_progress));
	}

	private void updateProgress(ProgressBar progress, float fraction) {
		int mainProgress, subProgress;
		if (mIndex <= mTimes.length) {
			// The bar sweeps from the previous half-segment mark: at mIndex 1 and fraction 0.5 it
			// shows 50 + 50 = 100, and past the last round at fraction 1 it reaches 250 + 50 =
			// 300, the full bar.
			mainProgress = mIndex * 100 - 50;
			subProgress = 100;
		} else {
			mainProgress = mIndex * 100 - 50;
			subProgress = 50;
		}
		progress.setProgress(Math.round(subProgress * fraction + mainProgress));
	}

	public static class PinConfirmDialog extends DialogFragment {


		@Override
		public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
			// not cancelable
			setCancelable(false);
			Dialog dialog = getDialog();
			if (dialog != null) {
				dialog.setCancelable(false);
			}

			// The dialog must be shown as a child of a PinFragment whose arguments hold "tp",
			// since both the parent cast and the lookup depend on it.
			PinFragment fragment = (PinFragment) getParentFragment();
			String pattern = (String) fragment.getArguments().get("tp");

			AppCompatActivity context = (AppCompatActivity) requireActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			CharSequence message = Settings.withPattern(context, pattern, getString(R.string.pinview_time_confirm_entire_time));
			builder.setMessage(message);
			// Cancel pops the PIN fragment; OK hands the pattern to SaveAndExitListener to store
			// it.
			return builder.setNegativeButton(android.R.string.cancel, new BackNavigationListener(context, fragment))
					.setPositiveButton(android.R.string.ok, new SaveAndExitListener(fragment, context, pattern))
					.create();
		}
	}

}
