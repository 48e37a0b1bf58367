/*
 * Validates the typed pattern and saves it to a store file of encoded keys. The display's text
 * must be 4 to 8 characters with at least one non-digit; its MarkerSpans are then turned into a
 * textual pattern where prefixed components are written with a leading '^'. Built-in patterns are
 * refused, a new pattern is appended to the file, and a stored one is moved to the end. After a
 * successful write the owner fragment is popped off the back stack. Failures are reported by toast
 * or error message without closing the screen.
 */
package raldezo.timepassword;

import encoding.KeyEncoder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;


import app.ads.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SaveTimePasswordClickListener implements View.OnClickListener {
    public final CustomTimePasswordFragment owner;
    public final View root;
    /**
     * The display TextView edited by the keypad; its spans carry the time components.
     */
    public final TextView input;

    public SaveTimePasswordClickListener(CustomTimePasswordFragment owner, View view, TextView input) {
        this.owner = owner;
        this.root = view;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.root.getContext();
        CharSequence text = this.input.getText();
        int length;
        if (text != null) {
            length = text.length();
        } else {
            length = 0;
        }

        String message;
        // A null text counts as length 0 and falls into the length message.
        if (length >= 4 && length <= 8) {
            for (int i = 0; i < text.length(); i++) {
                // Every path in this body returns, so the loop only looks for a first non-digit;
                // an all-digit text falls through to the time-component message.
                if (!Character.isDigit(text.charAt(i))) {
                    // Build the pattern, writing a prefixed time component as "^xx,"
                    StringBuilder pattern = new StringBuilder();
                    int end = text.length();
                    SpannableStringBuilder spanned = new SpannableStringBuilder(text);
                    MarkerSpan[] spans = spanned.getSpans(0, text.length(), MarkerSpan.class);

                    // Spans are walked backwards, inserting at the front each span's text plus the
                    // plain text after it; end tracks where the already-built part starts.
                    for (int j = spans.length - 1; j >= 0; j--) {
                        MarkerSpan markerSpan = spans[j];
                        int start = spanned.getSpanStart(markerSpan);
                        int spanEnd = spanned.getSpanEnd(markerSpan);
                        if (end > spanEnd) {
                            pattern.insert(0, text.subSequence(spanEnd, end));
                        }

                        if (markerSpan.prefixed) {
                            pattern.insert(0, "^" + text.subSequence(start, spanEnd) + ",");
                        } else {
                            pattern.insert(0, text.subSequence(start, spanEnd));
                        }

                        end = start;
                    }

                    if (end > 0) {
                        pattern.insert(0, text.subSequence(0, end));
                    }

                    // Example: "12hhmm" with hh prefixed builds "12^hh,mm"; with both prefixed,
                    // "^hh,^mm," becomes "^hh^mm," here and loses the trailing comma below,
                    // matching an entry of the built-in list.
                    String key = pattern.toString().replace(",^", "^");
                    if (key.charAt(key.length() - 1) == ',') {
                        key = key.substring(0, key.length() - 1);
                    }

                    if (Arrays.asList("hhmm;mmhh;^hh,mm;hh^mm;^hh^mm;^hhmm;^mm,hh;mm^hh".split(";")).contains(key)) {
                        FileUtils.showToast(context, "The pattern is already available.");
                        return;
                    }

                    File file = null;
                    String stored;
                    try {
                        // A missing files directory, a missing file or a read failure leaves
                        // stored null, which the search below treats as an empty store.
                        File storeFile = context.getFilesDir();
                        if (storeFile == null) {
                            storeFile = null;
                        } else if (!TextUtils.isEmpty("67106015533920746172044079689531")) {
                            storeFile = new File(storeFile, "67106015533920746172044079689531");
                        }

                        if (storeFile != null && storeFile.exists()) {
                            stored = FileUtils.readStream(new FileInputStream(storeFile));
                        } else {
                            stored = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        stored = null;
                    }

                    // The stored form of the pattern is its Base64 text passed through KeyEncoder,
                    // so the matches below compare encoded keys.
                    String encodedKey = KeyEncoder.encodeKey(Base64.encodeToString(key.getBytes(), 3));

                    // Entries are stored as "key=" one after another; only a match at an entry start counts
                    int index = -1;
                    if (!TextUtils.isEmpty(stored)) {
                        String entry = encodedKey + "=";
                        int from = 0;
                        while (true) {
                            int found = stored.indexOf(entry, from);
                            if (found == -1) {
                                break;
                            }

                            // A hit counts only at the start of the store or right after a '=', so
                            // an entry that ends with another key's text is not taken for it.
                            if (found == 0 || stored.charAt(found - 1) == '=') {
                                index = found;
                                break;
                            }

                            from += entry.length();
                        }
                    }

                    if (index == -1) {
                        String entry = encodedKey + "=";
                        try {
                            File filesDir = context.getFilesDir();
                            if (filesDir != null) {
                                if (TextUtils.isEmpty("67106015533920746172044079689531")) {
                                    file = filesDir;
                                } else {
                                    file = new File(filesDir, "67106015533920746172044079689531");
                                }
                            }
                            // A new pattern is added as one more "key=" entry; the full rewrite
                            // below passes false instead.
                            FileUtils.writeToFile(entry.getBytes(StandardCharsets.UTF_8), file, true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A write failure shows the error and returns before the screen is
                            // closed.
                            FileUtils.showError(context, e.getMessage());
                            return;
                        }
                    } else if (encodedKey.length() + index + 1 != stored.length()) {
                        // Move the existing entry to the end
                        StringBuilder rebuilt = new StringBuilder();
                        if (index > 0) {
                            rebuilt.append(stored.substring(0, index));
                        }

                        String content = rebuilt.append(stored.substring(encodedKey.length() + index + 1))
                                .append(encodedKey).append('=').toString();
                        try {
                            File filesDir = context.getFilesDir();
                            if (filesDir != null) {
                                if (TextUtils.isEmpty("67106015533920746172044079689531")) {
                                    file = filesDir;
                                } else {
                                    file = new File(filesDir, "67106015533920746172044079689531");
                                }
                            }
                            FileUtils.writeToFile(content.getBytes(StandardCharsets.UTF_8), file, false);
                        } catch (IOException e) {
                            e.printStackTrace();
                            FileUtils.showError(context, e.getMessage());
                            return;
                        }
                    }

                    // Closing the screen pops the back stack up to and including the owner's tag;
                    // an untagged owner stays open.
                    FragmentManager fragmentManager = this.owner.requireActivity().getSupportFragmentManager();
                    String tag = this.owner.getTag();
                    if (tag != null) {
                        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }

                    return;
                }
            }

            message = "At least one time component is required.";
        } else {
            message = "4-8 characters are required.";
        }

        FileUtils.showToast(context, message);
    }
}
