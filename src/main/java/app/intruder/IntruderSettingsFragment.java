package app.intruder;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import app.ads.util.FileChooser;
import app.nav.ActionClickListener;
import raldezo.anime.R;
import views.ViewFinder;

/**
 * The intruder settings, once capture is on: the photos, and the account ("ire") the photos are
 * reported to, chosen with the system's account chooser (request code 1).
 */
public class IntruderSettingsFragment extends Fragment {
    /** The main store's key of the chosen account. */
    public static final String KEY_ACCOUNT = "ire";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewFinder.inflateScreen(inflater, container, 2131558441, R.layout.intruder_settings, 2131951795, null);
        view.findViewById(R.id.intruder_photos).setOnClickListener(
                v -> new FileChooser(requireActivity()).show(false, new PhotosFragment()));
        view.findViewById(R.id.intruder_account).setOnClickListener(
                v -> new ConfirmDialogFragment().show(getChildFragmentManager(), null));
        showAccount(view, Settings.getString(KEY_ACCOUNT, null));
        return view;
    }

    /** The "ire" group's third child tells the chosen account; none without one. */
    public static void showAccount(View view, String account) {
        ViewGroup group = view.findViewWithTag(KEY_ACCOUNT);
        if (group.getChildCount() == 3) {
            group.removeViewAt(2);
        }
        if (account != null) {
            TextView line = new TextView(group.getContext());
            line.setText(account);
            group.addView(line);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) return;
        String account = resultCode == Activity.RESULT_OK && data != null
                ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        store(account);
        if (account != null) {
            showAccount(requireView(), account);
        } else {
            new ErrorDialogFragment().show(getChildFragmentManager(), null);
        }
    }

    private static void store(String account) {
        if (!Settings.storageOff) {
            MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode(KEY_ACCOUNT, account);
        }
    }

    /** Says what the account is for; OK opens the account chooser. */
    public static class ConfirmDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setTitle(R.string.intruder_account)
                    .setMessage(R.string.intruder_account_text)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new ActionClickListener(1, this)).create();
        }
    }

    /** No account was chosen; OK drops the account line. */
    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setMessage(R.string.intruder_account_none)
                    .setPositiveButton(android.R.string.ok, new ActionClickListener(2, this)).create();
        }
    }
}
