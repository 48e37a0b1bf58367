/*
 * Holds a photo row plus its selection checkbox, which is found once here so each bind skips the
 * lookup.
 */
package app.intruder;

import android.view.View;
import android.widget.CheckBox;

public final class PhotoViewHolder extends BasePhotoViewHolder {

    public final CheckBox checkBox;

    public PhotoViewHolder(View view) {
        super(view);
        checkBox = view.findViewById(2131361922);
    }
}
