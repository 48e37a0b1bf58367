/*
 * Confirmation dialog that shows the rewarded controller's available ad when the user presses OK.
 * Each time the dialog resumes, the OK button is enabled only if an ad is available. Otherwise it
 * is disabled and shows different text.
 */
package ads.mediation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import singletons.AdsSingleton;

public class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        Dialog dialog;
        builder = new AlertDialog.Builder(requireActivity());
        // The message comes from the "m" argument, and requireArguments throws if the fragment has
        // no arguments.
        builder.setMessage(requireArguments().getCharSequence("m"));
        // Cancel has a null listener, so it only dismisses the dialog. OK routes to this
        // fragment's onClick.
        builder = builder.setNegativeButton(android.R.string.cancel, null).
                setPositiveButton(android.R.string.ok,
                        this);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            final Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // getAvailableAd first runs ensureAd, which can destroy an expired ready ad and call
            // resolveIndex(0), so opening the dialog can itself start a load.
            if (((RewardedAdController) AdsSingleton.instance.rewardedController).getAvailableAd() != null) {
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
        final BaseAdManager adImpl = (RewardedAdController) AdsSingleton.instance.rewardedController;

        final AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // The ad is fetched again at click time because it may have expired since onResume; a null
        // result shows nothing.
        final InterstitialAd adView = (AdDialog) adImpl.getAvailableAd();
        if (adView != null) {
            adView.show(activity);
        }
    }

}
