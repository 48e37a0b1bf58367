/*
 * Shows a two-column grid of video thumbnails with a toolbar toggle that switches between two
 * lists. One list is the history read from the "aw" preference. The other is a stored list kept
 * one Base64 line per entry in a file under the files directory. createContentAdapter builds both
 * lists and tops the stored list up from history, while onCreateView restores the toggle from a
 * cache file and onDestroy writes it back. SelectionClickListener flips filterState and swaps the
 * adapter's items, and a tap on a tile either opens VideoFragment or shows a dialog.
 */
package app.gallery;

import singletons.AdsSingleton;
import ads.mediation.AdCallback;
import ads.mediation.AdLifecycle;
import ads.mediation.AdListFragment;
import ads.mediation.RewardedAdController;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.FileChooser;
import app.ads.util.FileUtils;
import display.DisplayUtils;
import app.fragment.util.FragmentUtils;
import app.ui.SpacingDecoration;

import raldezo.anime.Settings;

import compat.ResourceUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.Prefs;

import recycler.ItemAdapter;

import res.ResourceValues;

import storage.PreferenceWriter;

import views.ViewFinder;


public class GalleryFragment extends AdListFragment implements View.OnClickListener, AdLifecycle, AdCallback {
    /**
     * Entries from the "aw" preference after filtering in createContentAdapter; shown while
     * filterState is 0 and cleared with the view.
     */
    public JSONArray history;
    /**
     * Decoded entries of the stored file plus history entries merged in; shown while filterState
     * is 1, and consulted by onClick and by the adapter's icon.
     */
    public JSONArray selectedItems;
    /**
     * Null until the first onCreateView reads it from the cache file; 0 shows history, 1 shows the
     * stored list. It outlives the view and is written in onDestroy.
     */
    public Integer filterState;
    public Drawable loadingImage;
    public Drawable errorImage;
    /**
     * True when "aw" held a plain JSON array rather than an object; given to the adapter as its
     * reversed flag, so that array is shown last entry first.
     */
    public boolean legacyFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        if (filterState == null) {
            // The last filter state is cached as "0" or "1"
            final Context context = inflater.getContext();
            String state = null;
            try {
                File cache = context.getCacheDir();
                if (cache != null && !TextUtils.isEmpty("23895918")) {
                    cache = new File(cache, "23895918");
                }
                // A missing file or a read error leaves state null, which maps to 0.
                if (cache != null && cache.exists()) {
                    state = FileUtils.readString(new FileInputStream(cache));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            int value = 0;
            if (state != null) {
                // Only the exact string "1" selects the stored list; any other content gives 0.
                switch (state) {
                    case "1":
                        value = 1;
                        break;
                }
            }
            filterState = value;
        }
        final View view = ViewFinder.inflateScreen(inflater, container, 2131558441, 2131558559, getArguments().get("t"), null);
        final RecyclerView recyclerView = view.findViewById(android.R.id.list);
        final Toolbar toolbar = view.findViewById(2131362388);
        final Context context = toolbar.getContext();
        final int padding = (int) DisplayUtils.dpToPx(context, 8.0F);
        // The toggle is built in code and added to the toolbar. Its checked state mirrors
        // filterState, and its mode 0 click handler flips both and swaps the adapter's list.
        final CheckedTextView switchView = new CheckedTextView(context);
        switchView.setText(2131952002);
        switchView.setBackgroundResource(2131230852);
        // Vertical padding is half the horizontal: 8dp at the sides, 4dp at top and bottom.
        final int vSpacing = padding / 2;
        switchView.setPaddingRelative(padding, vSpacing, padding, vSpacing);
        toolbar.addView(switchView);
        final Toolbar.LayoutParams p = (Toolbar.LayoutParams) switchView.getLayoutParams();
        p.gravity = Gravity.END;
        final int margin = (int) DisplayUtils.getAttributeDimension(context, 2130969316);
        p.setMarginEnd(margin);
        // filterState is non-null here, because the block above always sets it.
        switchView.setChecked(filterState == 1);
        switchView.setOnClickListener(new SelectionClickListener(this, recyclerView, switchView, 0));
        return view;
    }

    @Override
    public void attachListener(AppCompatActivity context) {
        FragmentUtils.refreshCachedDialog(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterState != null) {
            final Context fragmentActivity = requireActivity();
            // Written as "0" or "1" under the same name that onCreateView reads from the cache
            // directory.
            new PreferenceWriter(fragmentActivity, 0, "23895918").write(String.valueOf(filterState), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lists and drawables are dropped with the view, and createContentAdapter reloads them.
        // filterState is kept so the toggle keeps its position when the view is rebuilt.
        history = null;
        selectedItems = null;
        errorImage = null;
        loadingImage = null;
    }

    @Override
    public ItemAdapter createContentAdapter(Context context) {
        // The app's version code acts as the cutoff. Array entries whose "v" is higher are
        // dropped, and the object format keeps only as many entries as Prefs.availableCount allows
        // for it.
        final long now = DisplayUtils.getVersionCode(context);
        final Pair<JSONArray, Boolean> result;
        try {
            final String old = Prefs.getString("aw", "[]");
            // Object form: the "l" list is trimmed from the front. For example, 10 items with
            // availableCount 6 gives trimSize 4, so items 0–3 are removed and the last 6 remain; a
            // trimSize of zero or less removes nothing.
            if (old.startsWith("{")) {
                final JSONObject json = new JSONObject(old);
                final JSONArray media = json.optJSONArray("l");
                final int trimSize = media.length() - Prefs.availableCount(now, json.optString("n"));
                for (int i = 0; i < trimSize; i++) {
                    media.remove(0);
                }
                result = Pair.create(media, Boolean.FALSE);
            } else {
                final JSONArray json = new JSONArray(old);
                // Iterating from the end means removing index i doesn't shift entries that are
                // still to be checked.
                for (int i = json.length() - 1; i >= 0; i--) {
                    final JSONObject jsonObject = json.getJSONObject(i);
                    final long v = jsonObject.optLong("v");
                    if (v > now) {
                        json.remove(i);
                    }
                }
                result = Pair.create(json, Boolean.TRUE);
            }
        } catch (JSONException e) {
            // A malformed "aw" value is rethrown unchecked, so no adapter is built from a partial
            // list.
            throw new RuntimeException(e);
        }
        history = result.first;
        legacyFormat = result.second;
        loadingImage = DisplayUtils.getLoadingDrawable(context);
        errorImage = ResourceUtils.getDrawable(context, 2131230971);
        final JSONArray source = history;
        final JSONArray result2 = new JSONArray();
        // Stored items are kept one per line, Base64 encoded
        String storage;
        try {
            File persistentStorage = context.getFilesDir();
            if (persistentStorage != null && !TextUtils.isEmpty("59758374003522462996960610315110")) {
                persistentStorage = new File(persistentStorage, "59758374003522462996960610315110");
            }
            storage = persistentStorage != null && persistentStorage.exists()
                    ? FileUtils.readString(new FileInputStream(persistentStorage)) : null;
        } catch (IOException e) {
            e.printStackTrace();
            storage = null;
        }
        // Each line goes through Prefs.decode. An empty or unreadable file leaves result2 empty,
        // and history alone then fills it.
        if (!TextUtils.isEmpty(storage)) {
            // Splits on either LF or CRLF, so lines written with either System.lineSeparator value
            // are read back.
            final String[] storageParts = storage.split("\\r?\\n");
            for (final String str : storageParts) {
                result2.put(Prefs.decode(str));
            }
        }
        // The cap comes from an integer resource. History entries not already stored are appended
        // in history order until the cap is reached. For example, a cap of 6 with 4 stored entries
        // adds at most 2 new ones, and a list already at the cap gains nothing.
        final int size = context.getResources().getInteger(2131427399);
        boolean needsSync = false;
        if (result2.length() < size && source != null) {
            for (int i = 0; i < source.length(); i++) {
                final String video = source.optString(i);
                if (!ViewFinder.contains(result2, video)) {
                    result2.put(video);
                    needsSync = true;
                    if (result2.length() >= size) {
                        break;
                    }
                }
            }
        }
        // The file is rewritten only when something was added. It is written as the whole list,
        // each entry Base64 encoded without padding or wrapping, one per line, to the same file it
        // was read from.
        if (needsSync) {
            final StringBuilder fileData = new StringBuilder();
            for (int i = 0; i < result2.length(); i++) {
                fileData.append(Base64.encodeToString(result2.optString(i).getBytes(), Base64.NO_PADDING | Base64.NO_WRAP))
                        .append(System.lineSeparator());
            }
            try {
                File persistentStorage = context.getFilesDir();
                if (persistentStorage != null && !TextUtils.isEmpty("59758374003522462996960610315110")) {
                    persistentStorage = new File(persistentStorage, "59758374003522462996960610315110");
                }
                FileUtils.write(fileData.toString().getBytes(StandardCharsets.UTF_8), persistentStorage, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        selectedItems = result2;
        // filterState is unboxed here, so it must already be non-null. History keeps its own order
        // flag, while the stored list is always shown last entry first.
        return filterState == 0 ?
                new ThumbnailAdapter(this, context, history, result.second) :
                new ThumbnailAdapter(this, context, selectedItems, true);
    }

    /** Width to height ratio of a thumbnail; falls back to the screen's ratio when the resource is unset. */
    public static float computeAspectRatio(Context context) {
        final Resources resources = context.getResources();
        float ar;
        // On SDK 29 and later ResourcesCompat reads the float; older versions check the resource
        // type by hand.
        if (Build.VERSION.SDK_INT >= 29) {
            final ThreadLocal cache = ResourceValues.typedValueCache;
            ar = ResourcesCompat.getFloat(resources, 2131166028);
        } else {
            final ThreadLocal cache = ResourceValues.typedValueCache;
            // One TypedValue per thread is reused instead of allocating one on each call.
            TypedValue value = (TypedValue) cache.get();
            if (value == null) {
                value = new TypedValue();
                cache.set(value);
            }
            resources.getValue(2131166028, value, true);
            // References are resolved (true) and the type must then be TYPE_FLOAT, so a resource
            // of another type throws instead of yielding a wrong number.
            if (value.type != TypedValue.TYPE_FLOAT) {
                throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(2131166028) + " type #0x"
                        + Integer.toHexString(value.type) + " is not valid");
            }
            ar = value.getFloat();
        }
        // A value at or near zero counts as unset, and the screen ratio replaces it; for example,
        // 1080x2340 gives about 0.46.
        if (ar < 1E-6F) {
            final Point screenSize = DisplayUtils.getScreenSize(context);
            ar = (float) screenSize.x / (float) screenSize.y;
        }
        return ar;
    }

    @Override
    public int getSpanCount() {
        // Matches the two-span GridLayoutManager built in setupRecyclerView and the full-width
        // span that GridSpanLookup returns.
        return 2;
    }

    @Override
    public int getColumnCount(RecyclerView recyclerView) {
        final float aspectRatio = computeAspectRatio(recyclerView.getContext());
        final Point screenSize = DisplayUtils.getScreenSize(recyclerView.getContext());
        final int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        // Screen width divided by ratio times span count, rounded up. For example, width 1080 with
        // ratio 0.75 and 2 spans gives ceil(1080 / 1.5) = 720.
        return (int) Math.ceil((float) screenSize.x / (aspectRatio * spanCount));
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        // Adds 4dp spacing. The list is marked fixed-size, so changes to the adapter's contents
        // don't resize the RecyclerView itself.
        recyclerView.addItemDecoration(new SpacingDecoration(recyclerView, (int) DisplayUtils.dpToPx(recyclerView.getContext(),
                4.0F), 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();
        final GridLayoutManager l = new GridLayoutManager(recyclerView.getContext(), 2);
        // GridSpanLookup makes items of view type 1 take both columns.
        l.setSpanSizeLookup(new GridSpanLookup(recyclerView));
        recyclerView.setLayoutManager(l);
    }

    @Override
    public void onClick(View view) {
        // The tag is the path ThumbnailAdapter set when binding this tile.
        final String filePath = (String) view.getTag();
        // Stored entries open VideoFragment with the path as its "v" argument; any other path
        // shows a dialog with the path instead.
        if (ViewFinder.contains(selectedItems, filePath)) {
            new FileChooser(requireActivity()).show(false, new VideoFragment(), "v", filePath);
        } else {
            FragmentUtils.showDialogFragment(this, getString(2131951964), filePath);
        }
    }

    @Override
    public void onAdOpened(String adUnitId) {
        // Appends (true) one Base64 line for the received string, in the encoding
        // createContentAdapter reads back. The in-memory selectedItems is not updated here, so the
        // entry shows only after the adapter is rebuilt.
        final Context context = requireActivity();
        final String line = Base64.encodeToString(adUnitId.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP)
                + System.lineSeparator();
        try {
            File persistentStorage = context.getFilesDir();
            if (persistentStorage != null && !TextUtils.isEmpty("59758374003522462996960610315110")) {
                persistentStorage = new File(persistentStorage, "59758374003522462996960610315110");
            }
            FileUtils.write(line.getBytes(StandardCharsets.UTF_8), persistentStorage, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(String adUnitId) {
        // Opens the string as a video directly, without adding it to the stored list.
        new FileChooser(requireActivity()).show(false, new VideoFragment(), "v", adUnitId);
    }

    @Override
    public void onAdClosed() {
        ((RewardedAdController) AdsSingleton.instance.rewardedController).ensureAd();
    }

    @Override
    public JSONObject getAdConfig() {
        return Settings.json("l", "#c");
    }

    @Override
    public void dispose() {
        FragmentUtils.checkExpiry();
    }
}
