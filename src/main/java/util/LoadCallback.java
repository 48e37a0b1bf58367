/*
 * Picasso load callback holding the target view, a kind and a JSON config. Both onSuccess and
 * onError return without acting.
 */
package util;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

import org.json.JSONObject;

/**
 * Picasso's answer for an image loaded into view from the config it was given. Kind 7 (the
 * intro icon, the only one used) has nothing more to do: Picasso shows the image, or keeps the
 * placeholder on error.
 */
public final class LoadCallback implements Callback {
    private final ImageView view;
    private final int kind;
    private final JSONObject config;

    public LoadCallback(ImageView view, int kind, JSONObject config) {
        this.view = view;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
