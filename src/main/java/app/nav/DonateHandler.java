/*
 * Shows the donate screen by inflating the shared permission layout and letting SetupFragment.bind
 * fill in its title and text and return the button. A click starts a Play Billing purchase of the
 * "donate" product. The callback's paid flag picks the thanks toast or the unpaid toast.
 */
package app.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.util.FileUtils;
import billing.PlayBilling;
import raldezo.anime.R;

/**
 * The donate screen (the drawer's Donate item): its button buys the "donate" product through Play
 * Billing and says whether it was paid.
 */
public class DonateHandler extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.permission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setup.SetupFragment.bind(view, R.string.donate, R.string.donate_text, R.string.donate).setOnClickListener(v -> PlayBilling.purchase(requireActivity(), "donate", paid ->
                FileUtils.showToast(v.getContext(), v.getContext().getString(paid ? R.string.donate_thanks : R.string.donate_unpaid))));
    }
}
