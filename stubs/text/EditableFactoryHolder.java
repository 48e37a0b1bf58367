// Stand-in for emoji2's EmojiEditableFactory (package-private there), installed by AdsHelper's
// copy of EmojiEditTextHelper; nothing in the app reaches it.
package text;

import android.text.Editable;

public class EditableFactoryHolder extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static EditableFactoryHolder instance;
    public static Class watcherClass;
}
