/*
 * Shows a picker whose options come from a JSON asset that maps each option value to its label,
 * and previews a tapped option as an animation in an overlay window. applyOption builds a
 * FrameLayout and asks DisplayUtils for an animator on it for selectedValue. It adds the frame to
 * the window manager, registers this fragment as the animator's listener, and posts a RunnableTask
 * carrying the animator 500 ms later. onAnimationEnd takes the animated view off the window again.
 * The current choice is read through Settings.getString under key "ua" and is saved under the same
 * key in an MMKV store.
 */
package app.nav;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import task.RunnableTask;
import display.DisplayUtils;
import prefs.Prefs;
import raldezo.anime.App;
import app.ads.util.FileUtils;

public class AnimatedPickerFragment extends PickerFragment implements View.OnClickListener, Animator.AnimatorListener {
    @Override
    public final ArrayList loadOptions(Context context) {
        try {
            String s = FileUtils.readStream(context.getAssets().open("16040000"));

            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                ArrayList options;

                int length = jsonObject.length();
                if (length != 0) {
                    options = new ArrayList(length);

                    for (Iterator i = jsonObject.keys(); i.hasNext(); ) {
                        String key = (String) i.next();
                        String value = jsonObject.getString(key);
                        options.add(new ChoiceOption(key, value));
                    }
                } else {
                    options = null;
                }

                return options;
            }
            return null;
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final CharSequence getTitle() {
        return getResources().getText(2131952000);
    }

    @Override
    public final String getCurrentValue() {
        String key = "ua";
        String defaultValue = "";
        // The empty default keeps savedValue non-null, because ChoiceAdapter calls equals on it
        // for every row.
        return Settings.getString(key, defaultValue);
    }

    @Override
    public final void applyOption(Context context) {
        FrameLayout previewFrame = new FrameLayout(context);

        Animator animator = DisplayUtils.createAnimator(previewFrame, selectedValue);
        // When DisplayUtils has no animator for the selected value, the method returns before
        // anything is added to the window, so no overlay is left behind.
        if (animator == null) {
            return;
        }

        ImageView ripple = new ImageView(context);

        App.loadIcon(ripple, null, 0);
        // The ImageView sits inside the frame that the animator targets, so it moves with the
        // animation.
        previewFrame.addView(ripple);

        // Preview the animation in an overlay window; it is removed when the animation ends.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams overlayParams = Prefs.createOverlayParams(context);
        windowManager.addView(previewFrame, overlayParams);

        // The listener is registered before the delayed post, so onAnimationEnd is sure to run for
        // this animator and remove the overlay.
        animator.addListener(this);

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler frameHandler = new Handler();
        frameHandler.postDelayed(new RunnableTask(19, animator), 500L);
    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // This assumes the animator is an ObjectAnimator whose target is the frame added in
        // applyOption. removeViewImmediate detaches that frame from the window synchronously.
        Object target = ((ObjectAnimator) animator).getTarget();

        if (target != null) {
            View view = (View) target;

            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(view);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void saveValue(String animation) {
        // Nothing is stored while Settings.storageOff is true.
        if (!Settings.storageOff) {
            // This store ID is the same one RingtonePickerFragment.saveValue writes to.
            String str = "4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe";
            MMKV mmkv = MMKV.mmkvWithID(str);
            String key = "ua";
            mmkv.encode(key, animation);
        }
    }
}
