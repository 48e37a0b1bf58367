/*
 * Shows the help text for pattern components in an alert dialog, enlarging each component name and
 * marking the xx entry the same way the keypad marks time components.
 */
package raldezo.timepassword;

import display.DisplayUtils;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public class HelpDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String helpText;
        SpannableStringBuilder sb = new SpannableStringBuilder(
                helpText = "hh: Hour, 01-12."
                        + "HH: Hour, 00-23.mm: Minute, 00-59.MM: Month, 01-12."
                        + "dd: Date, 01-31."
                        + "xx: 12 => 21."
        );
        int index = helpText.length();
        int end;

        // Enlarge each entry's name, from the last entry to the first
        do {
            // Trace: the first pass finds the ':' after xx at 85 and the '.' before it at 82,
            // enlarging 83-85; the last pass finds the ':' at 2, gets -1 for '.', enlarges 0-2 and
            // stops.
            end = helpText.lastIndexOf(':', index - 1);
            index = helpText.lastIndexOf('.', end - 1);
            sb.setSpan(
                    new RelativeSizeSpan(2.0F), index + 1, end, 0
            );
        } while (index != -1);

        // 83-85 is "xx", since the five entries before it take 16+16+18+17+16 characters.
        sb.setSpan(
                new MarkerSpan(DisplayUtils.dpToPx(activity, 2.0F)),
                83,
                85,
                0
        );

        builder.setMessage(sb);
        return builder.create();
    }
}
