/*
 * Keeps a JSON entry and acts on it when its row is clicked. Kind 3 builds a Play Store URL from
 * the entry's "p" package name and opens it, giving openUrl the message for a failure.
 */
package clicks;

import android.view.View;

import org.json.JSONObject;

import app.ads.util.FileUtils;

/**
 * Clicks on rows built from JSON entries. Kind 3: a promoted app, whose store page opens.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final JSONObject entry;

    public ItemClickHandler(int kind, JSONObject entry) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            // A missing "p" gives an empty package name.
            FileUtils.openUrl(v.getContext(), FileUtils.playStoreUrl(entry.optString("p")), "Failed to open Google Play.");
        }
    }
}
