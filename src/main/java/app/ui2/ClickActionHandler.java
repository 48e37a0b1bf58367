package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;

import app.ads.util.FileChooser;
import app.pin.PinFragment;

import raldezo.anime.App;
import raldezo.anime.AppActivity;
import raldezo.timepassword.TimePasswordFragment;

public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ClickActionHandler(int i, Fragment fragment) {
        this.action = i;
        this.fragment = fragment;
    }

    /**
     * Actions 0, 1 and any other value open the PIN screens with codes 20, 10 and 31, with no
     * format arguments.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr;
        Fragment target;
        int code;
        switch (this.action) {
            case 0:
                objArr = new Object[0];
                target = this.fragment;
                code = 20;
                break;
            case 1:
                objArr = new Object[0];
                target = this.fragment;
                code = 10;
                break;
            case 2:
                Fragment host = this.fragment;
                // The host must be an AppActivity or this cast throws. When Settings.getString("mm", null) is
                // non-null, page 33 opens from the activity; otherwise TimePasswordFragment opens
                // from w0().
                AppActivity activity = (AppActivity) host.getActivity();
                App.get(activity);
                if (Settings.getString("mm", null) != null) {
                    new FileChooser(activity).show(false, AppActivity.createPinFragment(33));
                    return;
                } else {
                    new FileChooser(host.requireActivity()).show(false, new TimePasswordFragment());
                    return;
                }
            default:
                objArr = new Object[0];
                target = this.fragment;
                code = 31;
                break;
        }
        PinFragment.openScreen(target, code, objArr);
    }
}
