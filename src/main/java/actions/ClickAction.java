package actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** A click that acts on target: kind 6 closes the dialog fragment target (its OK button). */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 6) {
            ((DialogFragment) target).dismiss();
        }
    }
}
