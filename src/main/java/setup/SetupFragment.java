/*
 * The screen that follows setup, built on the shared permission layout. onCreateView inflates that
 * layout, and onViewCreated fills it through bind. The Done button pops the fragment back stack.
 * bind is static so other screens on the same layout can fill it and attach their own button
 * action.
 */
package setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import display.DisplayUtils;
import raldezo.anime.R;

/**
 * The first-run setup screen, shown after a new PIN when no permission is missing: it says the
 * lock screen is ready, and Done goes back to the app.
 */
public class SetupFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached; the fragment manager attaches it.
        return inflater.inflate(R.layout.permission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Done pops the back stack, returning to whatever screen was below this one.
        bind(view, R.string.setup_title, R.string.setup_text, R.string.setup_done)
                .setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
    }

    /** Fills a permission-layout screen: the app icon, title, text and the button, which it returns. */
    public static TextView bind(View view, int title, int text, int button) {
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(DisplayUtils.appIcon(view.getContext()));
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.hint)).setText(text);
        // The button is returned rather than given a listener here, so each caller decides what it
        // does.
        TextView buttonView = view.findViewById(R.id.button);
        buttonView.setText(button);
        return buttonView;
    }
}
