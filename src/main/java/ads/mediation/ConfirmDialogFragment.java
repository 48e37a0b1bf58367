package ads.mediation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import g.i_2;
import g.j_2;
import g.l_2;

import core.AdsSingleton;

public class ConfirmDialogFragment extends androidx.fragment.app.m_2 implements DialogInterface.OnClickListener {
    @Override
    public final Dialog F0() {
        i_2 builder;
        Dialog dialog;
        builder = new i_2(w0());
        // The message comes from the "m" entry.
        builder.a.f = (CharSequence) w.get("m");
        builder = builder.setNegativeButton(android.R.string.cancel, null).
                setPositiveButton(android.R.string.ok,
                        this);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public final void n0() {
        T = true;
        j_2 alertDialog = (j_2) this.w0;
        if (alertDialog != null) {
            final Button button = alertDialog.w.k;
            // getAvailableAd also starts a load when none is held. OK stays disabled and
            // relabelled until a ready, unexpired ad exists.
            if (((RewardedAdController) AdsSingleton.container.rewarded).getAvailableAd() != null) {
                button.setText(android.R.string.ok);
                button.setEnabled(true);
            } else {
                button.setText(2131951818);
                button.setEnabled(false);
            }
        }
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) {
        final BaseAdManager adImpl = (RewardedAdController) AdsSingleton.container.rewarded;

        final l_2 activity = w0();
        // Rechecked at click time; nothing is shown if the ad expired meanwhile.
        final InterstitialAd adView = (AdDialog) adImpl.getAvailableAd();
        if (adView != null) {
            adView.show(activity);
        }
    }

}
