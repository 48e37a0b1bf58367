// Stand-in for emoji2's EmojiTextWatcher (package-private there), registered by AdsHelper's copy
// of EmojiEditTextHelper; nothing in the app reaches it.
package text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class WatcherAdapter implements TextWatcher {
    public WatcherAdapter(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Does nothing; emoji2's watcher processes emoji in the changed range.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
