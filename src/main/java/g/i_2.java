package g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog.Builder whose title and message the app's dialogs write into the parameters a
 * (as AlertDialog.Builder's own private parameters); create() hands them to the dialog.
 */
public final class i_2 extends AlertDialog.Builder {
    public final f_2 a;

    public i_2(Context context) {
        super(context);
        a = new f_2(getContext());
    }

    @Override
    public AlertDialog create() {
        if (a.d != null) {
            setTitle(a.d);
        }
        if (a.f != null) {
            setMessage(a.f);
        }
        return super.create();
    }
}
