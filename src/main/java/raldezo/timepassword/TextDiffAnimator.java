/*
 * Changes a TextView's text to a string resource, animating the change over 600 ms at a linear
 * pace once the view has been laid out and setting it directly otherwise. The constructor works
 * out the shared prefix once, and each ValueAnimator frame then calls applyProgress, which picks
 * one of the two show methods for that frame.
 */
package raldezo.timepassword;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import raldezo.anime.Settings;

/**
 * Animates a TextView from its current text to a new one: the current text is first
 * deleted back to the prefix both share, then the rest of the new text is typed in.
 */
public final class TextDiffAnimator {

    public final TextView textView;
    /**
     * As setTextWithAnimation passes them, sourceText is the new text and targetText is the text
     * currently shown.
     */
    public final CharSequence sourceText;
    public final CharSequence targetText;
    /**
     * prefixLength counts the leading characters both texts share; each tail length is how much of
     * that text lies beyond the prefix.
     */
    public final int prefixLength;
    public final int sourceTailLength;
    public final int targetTailLength;
    public final float splitRatio;

    public static void setTextWithAnimation(TextView textView, Integer textRes) {
        // A width of 0 means the view has not been laid out yet, so the text is set without
        // animation.
        if (textView.getWidth() > 0) {
            CharSequence source = Settings.textOf(textView.getContext(), textRes);
            CharSequence current = textView.getText();
            // When the two texts are identical, nothing is animated and the view is left
            // untouched.
            TextDiffAnimator animator = TextUtils.equals(source, current)
                    ? null
                    : new TextDiffAnimator(textView, source, current);
            if (animator != null) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.setDuration(600);
                valueAnimator.addUpdateListener(animation -> {
                    animator.applyProgress((float) animation.getAnimatedValue());
                });
                valueAnimator.start();
            }
        } else {
            textView.setText(Settings.textOf(textView.getContext(), textRes));
        }
    }

    public TextDiffAnimator(TextView textView, CharSequence sourceText, CharSequence targetText) {
        this.textView = textView;
        this.sourceText = sourceText;
        this.targetText = targetText;

        int prefixLength = 0;
        // The loop stops at the first differing character or at the end of the shorter text;
        // "12:30" against "12:45" gives 3.
        while (prefixLength < targetText.length() && prefixLength < sourceText.length()) {
            if (targetText.charAt(prefixLength) != sourceText.charAt(prefixLength)) {
                break;
            } else {
                prefixLength++;
            }
        }

        this.prefixLength = prefixLength;
        this.targetTailLength = this.targetText.length() - this.prefixLength;
        this.sourceTailLength = this.sourceText.length() - this.prefixLength;
        // Share of the animation spent deleting the current text.
        this.splitRatio = (float) targetTailLength / (float) (targetTailLength + sourceTailLength);
    }

    public void applyProgress(float progress) {
        // For "12:30" to "12:45" both tails are 2 and splitRatio is 0.5, so progress 0.25 shows
        // "12:3" and progress 0.75 shows "12:4". When the current text is a prefix of the new one,
        // splitRatio is 0 and every frame takes the first branch.
        if (targetTailLength == 0 || (sourceTailLength != 0 && progress >= splitRatio)) {
            showSourceProgress(progress);
        } else {
            showTargetProgress(progress);
        }
    }

    public void showSourceProgress(float progress) {
        float l = progress - splitRatio;
        float r = 1f - splitRatio;
        // Rescales progress from the range splitRatio..1 to 0..1, so the new text's tail grows
        // from nothing to its full length.
        int tail = Math.round(l / r * sourceTailLength);
        int end = prefixLength + tail;
        CharSequence text = sourceText.subSequence(0, end);
        textView.setText(text);
    }

    public void showTargetProgress(float progress) {
        // The tail shrinks from its full length at progress 0 to nothing at splitRatio, which
        // leaves only the shared prefix.
        int tail = Math.round((1f - progress / splitRatio) * targetTailLength);
        int end = prefixLength + tail;
        CharSequence text = targetText.subSequence(0, end);
        textView.setText(text);
    }
}
