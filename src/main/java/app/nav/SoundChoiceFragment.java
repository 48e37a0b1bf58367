/*
 * Lists three sound settings, described by an inline JSON string with ids rl, ru and re, and opens
 * a RingtonePickerFragment for the one tapped. It holds SoundPlayer from onCreate until onDestroy
 * and supplies native ad configuration and views through FragmentUtils. onClick builds the
 * picker's arguments: the row text as title, the tag as storage key, and the current value. For rl
 * and ru it also passes the first system lock or unlock sound file that exists as the default
 * option.
 */
package app.nav;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;

import java.io.File;

import org.json.JSONObject;

import app.fragment.util.FragmentUtils;
import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdRenderer;
import lanroro.admob.NativeAdHolder;
import app.ui2.SoundPlayer;
import app.ads.util.FileChooser;
import app.ads.util.FileUtils;

public class SoundChoiceFragment extends JsonCardFragment implements NativeAdRenderer {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with SoundPlayer.release() in onDestroy(), so each acquire has exactly one release.
        SoundPlayer.acquire();
    }

    @Override
    public final String getJsonString() {
        // The ids rl, ru and re match the cases in onClick.
        return "{\"t\":\"@rs\",\"l\":[{\"i\":\"rl\",\"t\":\"@rl\"},{\"i\":\"ru\",\"t\":\"@ru\"},{\"i\":\"re\",\"t\":\"@re\"}]}";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SoundPlayer.release();
    }

    @Override
    public final JSONObject getAdConfig() {
        return Settings.json("p", "p",
                "i", 1,
                "cs", 11,
                "cv", 1);
    }

    @Override
    public final boolean attachAdFromSource(NativeAdHolder holder, ViewGroup parent) {
        holder.renderNativeAd(this, parent, true);
        return true;
    }

    @Override
    public final NativeAdLayout getNativeAdView() {
        return FragmentUtils.findOrCreateRecord(this);
    }

    @Override
    public final boolean attachAd(NativeAdLayout layout, ViewGroup parent) {
        FragmentUtils.bindFragmentView(this, layout, parent);
        return true;
    }

    @Override
    public final void onViewAttached(View view) {
        FragmentUtils.dispatchToView(this, view);
    }

    @Override
    public final void bindNativeAd(Fragment fragment, NativeAdLayout layout) {
        FragmentUtils.hideHeaderView(fragment, layout);
    }

    @Override
    public final void onAdLayoutReady(FrameLayout layout) {

    }

    @Override
    public final void onClick(View view) {
        // The tag becomes the picker's "k", so the chosen sound is saved under that id.
        String value = (String) view.getTag();

        Bundle bundle = new Bundle();
        // The clicked view must be a TextView, because its text becomes the picker's title.
        TextView textView = (TextView) view;
        CharSequence text = textView.getText();
        bundle.putCharSequence("t", text);
        bundle.putString("k", value);

        switch (value) {
            case "re":
                Context context = view.getContext();
                String title = context.getString(2131951979);
                // When nothing is stored, "re" falls back to a string resource. It gets no "d", so
                // its picker has no default row.
                String settingValue = Settings.getString("re", title);
                bundle.putString("v", settingValue);
                break;
            case "rl":
                Context context2 = view.getContext();
                String value2 = FileUtils.defaultLockSound(context2);
                bundle.putString("v", value2);

                // Use the first system lock sound that exists.
                String soundPath = "";
                String[] paths = new String[]{"/system/media/audio/ui/Lock.ogg", "/product/media/audio/ui/Lock.ogg"};

                for (int i = 0; i < paths.length; i++) {
                    String path = paths[i];

                    if (new File(path).exists()) {
                        soundPath = path;
                        break;
                    }
                }

                // When neither file exists, the path stays empty and the picker omits the default
                // row.
                bundle.putString("d", soundPath);
                break;
            case "ru":
                Context context3 = view.getContext();
                String defaultUnlockSound = FileUtils.defaultUnlockSound(context3);
                bundle.putString("v", defaultUnlockSound);

                // Use the first system unlock sound that exists.
                soundPath = "";
                // Same search as for rl, using the unlock files.
                paths = new String[]{"/system/media/audio/ui/Unlock.ogg",
                        "/product/media/audio/ui/Unlock.ogg"};

                for (int path2 = 0; path2 < paths.length; path2++) {
                    String path = paths[path2];

                    if (new File(path).exists()) {
                        soundPath = path;
                        break;
                    }
                }

                bundle.putString("d", soundPath);
                break;
        }

        RingtonePickerFragment cs = new RingtonePickerFragment();
        cs.setArguments(bundle);
        // The picker is shown through FileChooser with false, the same mode DispatchTask uses for
        // fragments not tagged "@".
        new FileChooser(requireActivity()).show(false, cs);
    }
}
