/*
 * Builds the screen where a custom time-password pattern is typed: onCreateView inflates the
 * layout, and onViewCreated wires the keypad keys, the clear button, the save button and the help
 * button to their listeners. All of them share the one time TextView as the text being edited. The
 * keypad listeners append characters and spans to that view, and SaveTimePasswordClickListener
 * later reads both the characters and the spans from it. The NativeAdRenderer methods hand ad
 * layout lookup, header hiding and view binding to FragmentUtils and NativeAdHolder.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import actions.ActionClickListener;

import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdRenderer;

import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;

import app.fragment.util.FragmentUtils;

import org.json.JSONObject;

import lanroro.admob.NativeAdHolder;

import views.ViewFinder;

public class CustomTimePasswordFragment extends Fragment implements NativeAdRenderer {
    @Override
    public final NativeAdLayout getNativeAdView() {
        return FragmentUtils.findOrCreateRecord(this);
    }

    @Override
    public final void onAdLayoutReady(FrameLayout layout) {
    }

    @Override
    public final void bindNativeAd(Fragment fragment, NativeAdLayout nativeAdLayout) {
        FragmentUtils.hideHeaderView(fragment, nativeAdLayout);
    }

    @Override
    public final boolean attachAd(NativeAdLayout nativeAdLayout, ViewGroup container) {
        FragmentUtils.bindFragmentView(this, nativeAdLayout, container);
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewFinder.inflate(inflater, container, 2131558568, true);
    }

    @Override
    public final boolean attachAdFromSource(NativeAdHolder nativeAdHolder, ViewGroup container) {
        nativeAdHolder.render(this, container, true);
        return true;
    }

    @Override
    public final JSONObject getAdConfig() {
        return Settings.json("p", "p", "cv", 1, "l", "#c");
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        TextView time = (TextView) root.findViewById(R.id.time);
        // Needed so taps on the ToggleMarkerSpan ranges that keys add to this view reach their
        // onClick; without it the time components cannot be toggled.
        time.setMovementMethod(LinkMovementMethod.getInstance());
        View clear = root.findViewById(R.id.clear);
        clear.setOnClickListener(new KeypadClickListener(clear, time, 0));
        ViewGroup keypad = (ViewGroup) root.findViewById(R.id.keypad);
        // One mode-1 listener serves every key, and it also holds the clear button so a keypress
        // can show it again.
        KeypadClickListener keyListener = new KeypadClickListener(clear, time, 1);

        for (int i = 0; i < keypad.getChildCount(); ++i) {
            View key = keypad.getChildAt(i);
            // The listener casts the tapped view to TextView to read its label, so only TextView
            // children may get it.
            if (key instanceof TextView) {
                key.setOnClickListener(keyListener);
            }
        }

        root.findViewById(R.id.save).setOnClickListener(new SaveTimePasswordClickListener(this, root, time));
        root.findViewById(R.id.help).setOnClickListener(new ActionClickListener(17, this));
    }

    @Override
    public final void onViewAttached(View view) {
        FragmentUtils.dispatchToView(this, view);
    }
}
