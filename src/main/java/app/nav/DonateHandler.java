package app.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.util.FileUtils;
import billing.PlayBilling;
import display.DisplayUtils;
import raldezo.anime.R;

/**
 * The donate screen (the drawer's Donate item): its button buys the "donate" product through Play
 * Billing and says whether it was paid.
 */
public class DonateHandler extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.permission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(DisplayUtils.appIcon(view.getContext()));
        ((TextView) view.findViewById(R.id.title)).setText(R.string.donate);
        ((TextView) view.findViewById(R.id.hint)).setText(R.string.donate_text);
        TextView button = view.findViewById(R.id.button);
        button.setText(R.string.donate);
        button.setOnClickListener(v -> PlayBilling.purchase(requireActivity(), "donate", paid ->
                FileUtils.showToast(v.getContext(), v.getContext().getString(paid ? R.string.donate_thanks : R.string.donate_unpaid))));
    }
}
