/*
 * Builds a card screen from the JSON string a subclass supplies. Key "t" gives the screen title,
 * and each object in the "l" array becomes one card bound through ClockStyler. Each card gets
 * title "t", summary "s", tag "i" and a layout named by "l", and uses this fragment as its click
 * listener.
 */
package app.nav;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.moduleloader.ClockStyler;
import views.ViewFinder;

public abstract class JsonCardFragment extends Fragment implements View.OnClickListener {
    // Text starting with "@" names a string resource.
    public static CharSequence resolveText(Context context, String text) {
        // Empty or null text yields null, so a missing JSON key, which optString returns as "",
        // produces no text.
        CharSequence charSequence = TextUtils.isEmpty(text) ? null : text;
        if(charSequence != null && text.startsWith("@")) {
            text = text.substring(1);
            // For example "@foo" looks up the string resource named foo. getIdentifier returns 0
            // for an unknown name, and getText then throws Resources.NotFoundException.
            charSequence = context.getText(context.getResources().getIdentifier(text, "string", context.getPackageName()));
        }
        return charSequence;
    }

    public abstract String getJsonString();

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        String jsonData = this.getJsonString();
        JSONObject json;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException t) {
            // Malformed JSON becomes an unchecked exception, so view creation fails instead of
            // showing an empty screen.
            throw new RuntimeException(t);
        }

        Context context = layoutInflater.getContext();
        android.view.View view = ViewFinder.inflate(layoutInflater, viewGroup, 2131558441, 2131558533, resolveText(context, json.optString("t")), null);
        LinearLayout parent = (LinearLayout) view.findViewWithTag("p");
        // The JSON must hold an "l" array, because optJSONArray returns null when the key is
        // missing or not an array.
        JSONArray list = json.optJSONArray("l");

        for(int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            CharSequence title = resolveText(context, item.optString("t"));
            CharSequence summary = resolveText(context, item.optString("s"));
            String tag = item.optString("i");
            String layoutId = item.optString("l");
            // A missing layout name gives 0 without a lookup. An unknown name also gives 0 from
            // getIdentifier.
            int layoutResId = TextUtils.isEmpty(layoutId) ? 0 : context.getResources().getIdentifier(layoutId, "layout", context.getPackageName());
            ClockStyler.bind("title", title, "summary", summary, "tag", tag, "layout", layoutResId, "parent", parent, "card", Boolean.TRUE, "click", this);
        }

        return view;
    }
}
