package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.pin.PinController;
import input.PinBuffer;

/** Acts when an animation ends; kind picks the action. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
	public final int kind;
	public final Object target;

	public AnimationEndListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (kind == 7) {
			// After the shake of a wrong PIN the entry starts again empty.
			PinBuffer entry = (PinBuffer) target;
			entry.getInput().setLength(0);
			((PinController) entry.owner).indicator.setProgress(0);
		}
	}
}
