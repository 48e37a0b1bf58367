/*
 * Reacts to fragment lifecycle events across the app, choosing the work by the interfaces a
 * fragment implements. Native ad layouts follow NativeAdManager's adsByOwner map. View creation
 * notifies the renderer, resume may swap in a newer layout, view destruction hands the renderer
 * its mapped layout, and destruction unmaps the layout and releases it once no owner is left. For
 * the nav drawer, each view creation inserts a promo card and a version card built from JSON
 * preferences, then moves on to consent.
 */
package callbacks;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import raldezo.anime.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ads.mediation.AdCallback;
import ads.mediation.AdLifecycle;
import ads.mediation.ConsentManager;
import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdManager;
import ads.mediation.NativeAdRenderer;
import app.ads.util.FileUtils;
import app.moduleloader.ClockStyler;
import app.nav.NavDrawerFragment;
import app.ui.ClickHandler;
import clicks.ItemClickHandler;
import display.DisplayUtils;
import lanroro.base.LinearLayoutEVM;
import listeners.DialogCallback;
import notice.ResourceUtils;
import prefs.Prefs;
import raldezo.anime.AppActivity;
import singletons.AdsSingleton;

/**
 * The app's fragment callbacks, registered by AppActivity for every fragment, children included:
 * screen logging, native ads bound, swapped and released with their screens, rewarded results
 * delivered, the interstitial preload, and the main screen's cards and consent.
 */
public final class LifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Read only when logging, where it is cast to AppActivity.
     */
    public final Object activity;
    /**
     * Fixed at construction; when false, no screen names are logged.
     */
    public final boolean loggingEnabled;

    public LifecycleLogger(Object activity, boolean loggingEnabled) {
        this.activity = activity;
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * For a NativeAdRenderer the bound layout is unmapped, and it is torn down only when its
     * refCount reaches zero. Runs when the fragment is destroyed.
     */
    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        if (fragment instanceof NativeAdRenderer) {
            // AdsSingleton.instance.nativeAds must be set whenever a renderer is destroyed, or the
            // next line throws.
            NativeAdManager nativeAdManager = (NativeAdManager) AdsSingleton.instance.nativeAds;
            NativeAdLayout nativeAdLayout = (NativeAdLayout) nativeAdManager.adsByOwner.remove(fragment);
            // One layout may serve several fragments, and each destroyed owner takes one off
            // refCount. For example, refCount 2 drops to 1 and the method returns; the next
            // owner's destruction takes it to 0 and goes on to the pool check.
            if (nativeAdLayout == null || --nativeAdLayout.refCount > 0) {
                return;
            }
            ArrayList pool = nativeAdManager.ads;
            int size = pool.size();
            // With exactly one pooled layout whose state is above 1, or exactly two where
            // the second has state 1, the layout is only flagged as released and stays in
            // the pool. In every other case it is removed from the pool and destroyed.
            if (size == 1 ? ((NativeAdLayout) pool.get(0)).state > 1 : size == 2 && ((NativeAdLayout) pool.get(1)).state == 1) {
                nativeAdLayout.released = true;
                return;
            }
            // remove finds the layout by equals. If the layout is not in the pool, nothing is
            // removed, but the layout is still released.
            pool.remove(nativeAdLayout);
            nativeAdLayout.release();
        }
    }

    /**
     * A renderer with a view swaps in a fresh layout only when its current one has loaded and
     * peekAd returns a different one. The new layout is bound only if attachAd accepts it.
     */
    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        if (fragment instanceof NativeAdRenderer) {
            NativeAdManager nativeAdManager = (NativeAdManager) AdsSingleton.instance.nativeAds;
            // Throws NullPointerException here when the manager is missing, before any view work.
            nativeAdManager.getClass();
            ViewGroup group = (ViewGroup) fragment.getView();
            if (group != null) {
                try {
                    NativeAdLayout current = (NativeAdLayout) nativeAdManager.adsByOwner.get(fragment);
                    if (current != null && current.isReady()) {
                        NativeAdLayout next = nativeAdManager.peekAd();
                        // current is non-null at this point, so a null from peekAd passes the
                        // identity check, and attachAd alone decides whether to take it.
                        if (next != current && ((NativeAdRenderer) fragment).attachAd(next, group)) {
                            nativeAdManager.bindAd(fragment, next);
                        }
                    }
                } finally {
                    // refresh runs even if attachAd or bindAd throws, but only when the
                    // fragment has a view.
                    nativeAdManager.refresh();
                }
            }
        }
        // The "rab" argument is one-shot. It is removed before onAdError, so a later
        // resume of the same fragment does not deliver the result again. onAdError
        // receives the "ras" string, or null when it is absent.
        if (fragment instanceof AdCallback) {
            Bundle arguments = fragment.getArguments();
            // reload is set only by a "rab" that is true; a missing bundle or a false value
            // delivers nothing.
            boolean reload = false;
            if (arguments != null && arguments.getBoolean("rab")) {
                reload = true;
            }
            if (reload) {
                arguments.remove("rab");
            }
            if (reload) {
                AdCallback adCallback = (AdCallback) fragment;
                // This is the same bundle read again, now without "rab".
                Bundle currentArguments = fragment.getArguments();
                adCallback.onAdError(currentArguments != null ? currentArguments.getString("ras") : null);
            }
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View view, Bundle savedInstanceState) {
        // Logs an "f" event with the fragment's full class name on every view creation, so a
        // recreated view is logged again.
        if (loggingEnabled) {
            Object[] event = {"f", fragment.getClass().getName()};
            FileUtils.logEvent((AppActivity) activity, event);
        }
        if (fragment instanceof NativeAdRenderer) {
            ((NativeAdRenderer) fragment).onViewAttached(view);
        }
        if (fragment instanceof AdCallback) {
            AdCallback adCallback = (AdCallback) fragment;
            // View creation comes before resume, so a ready AdCallback gets onAdClosed before any
            // "rab" result is delivered on resume.
            if (adCallback.isReady()) {
                adCallback.onAdClosed();
            }
        }
        // dispose runs on every view creation of an AdLifecycle fragment, including the first.
        if (fragment instanceof AdLifecycle) {
            ((AdLifecycle) fragment).dispose();
        }
        // Everything below runs for the drawer only and repeats on each view creation. That is why
        // the version card looks for an existing card before adding one.
        if (fragment instanceof NavDrawerFragment) {
            ((NavDrawerFragment) fragment).getClass();
            // The view must contain android.R.id.list, and its first child must be a
            // LinearLayout. Otherwise this line throws before any card is added.
            LinearLayout linearLayout = (LinearLayout) ((ViewGroup) view.findViewById(android.R.id.list)).getChildAt(0);
            // The "pa" preference holds JSON: "l" is an array of entries with "p", "t" and
            // "s"; "i" is the insert position; "t" is an optional header.
            String promoJson = Prefs.getString("pa", null);
            // An absent or empty preference skips the promo card. A JSON error is printed and also
            // skips it, but the version card and consent steps still run.
            if (!TextUtils.isEmpty(promoJson)) {
                try {
                    JSONObject promo = new JSONObject(promoJson);
                    Context context = linearLayout.getContext();
                    JSONArray entries = promo.optJSONArray("l");
                    // optJSONArray gives null when "l" is missing or not an array.
                    if (entries != null) {
                        // drop entries whose app is already installed
                        for (int index = entries.length() - 1; index >= 0; index--) {
                            // getLaunchIntentForPackage is non-null for an installed app that has
                            // a launcher entry, so such entries are dropped.
                            if (context.getPackageManager().getLaunchIntentForPackage(entries.optJSONObject(index).optString("p")) != null) {
                                // Walking the array from the end keeps the indexes of entries
                                // not yet visited valid after a removal.
                                entries.remove(index);
                            }
                        }
                    }
                    // If every entry was dropped, neither a card nor a header is added.
                    if (entries != null && entries.length() != 0) {
                        // A position of 0 or less puts the card at the top. Position n puts it
                        // just after the n-th CardView. For example, i=2 with cards at child
                        // indexes 0 and 3 inserts at 4. With fewer than n cards, the card goes
                        // at the end.
                        int position = promo.optInt("i", 1);
                        int insertIndex = linearLayout.getChildCount();
                        if (position <= 0) {
                            insertIndex = 0;
                        } else {
                            int cardIndex = -1;
                            for (int childIndex = 0; childIndex < linearLayout.getChildCount(); childIndex++) {
                                if (linearLayout.getChildAt(childIndex) instanceof CardView) {
                                    // cardIndex counts only CardViews, so children that are not
                                    // cards are skipped in the count but still shift insertIndex.
                                    cardIndex++;
                                    if (cardIndex == position - 1) {
                                        insertIndex = childIndex + 1;
                                        break;
                                    }
                                }
                            }
                        }
                        // One card holds all the entries. Each entry is bound into the card's
                        // first child with an ItemClickHandler of kind 3, which opens that app's
                        // store page.
                        CardView card = ClockStyler.createCard(linearLayout.getContext());
                        for (int index = 0; index < entries.length(); index++) {
                            JSONObject entry = entries.optJSONObject(index);
                            // A missing "t" or "s" becomes an empty string before HTML parsing.
                            ClockStyler.bind("title", Settings.fromHtml(entry.optString("t")), "summary",
                                    Settings.fromHtml(entry.optString("s")), "parent", card.getChildAt(0), "click",
                                    new ItemClickHandler(3, entry));
                        }
                        // The card is added before its margin is set, because addView gives it the
                        // LinearLayout's layout params. Only then can the cast to
                        // MarginLayoutParams and the parent check work.
                        linearLayout.addView(card, insertIndex);
                        // optString gives "" for a missing "t", which counts as no header.
                        String header = promo.optString("t");
                        if (TextUtils.isEmpty(header)) {
                            if (!(card.getParent() instanceof LinearLayoutEVM)) {
                                ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).topMargin = (int) DisplayUtils.resolveDimension(card.getContext(), 2130969316);
                            }
                        } else {
                            TextView headerView = ClockStyler.createHeader(linearLayout.getContext());
                            headerView.setText(header);
                            // The header goes in at the same index after the card, so it sits
                            // directly above the card. Without a header, the card instead gets
                            // a top margin unless the list is a LinearLayoutEVM.
                            linearLayout.addView(headerView, insertIndex);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Context context = linearLayout.getContext();
            // The "vc" preference holds JSON. The card is shown only while the installed
            // version code is no higher than "v". The text comes from "t<code>" and "s<code>"
            // when present, and from "t" and "s" otherwise. For example, with code 57 and
            // v=60, "t57" is used if it exists. Malformed JSON means no card.
            String versionJson = Prefs.getString("vc", null);
            String[] texts;
            if (!TextUtils.isEmpty(versionJson)) {
                try {
                    JSONObject versionInfo = new JSONObject(versionJson);
                    // The version code is compared as a long with optLong("v"), which is 0 when
                    // "v" is missing. In that case any installed code above 0 hides the card.
                    long versionCode = DisplayUtils.getVersionCode(context);
                    if (versionCode <= versionInfo.optLong("v")) {
                        // The plain "t" or "s" is used only when the code-specific key is absent.
                        texts = new String[]{versionInfo.optString("t" + versionCode, versionInfo.optString("t")), versionInfo.optString("s" + versionCode, versionInfo.optString("s"))};
                    } else {
                        texts = null;
                    }
                } catch (JSONException unused) {
                    texts = null;
                }
            } else {
                texts = null;
            }
            if (texts != null) {
                Spanned title = Settings.fromHtml(texts[0]);
                Spanned summary = Settings.fromHtml(texts[1]);
                View childAt = linearLayout.getChildAt(0);
                // The version card is recognised by its "_0" tag at index 0, so a recreated
                // view rebinds the existing card instead of stacking a second one. It is added
                // after the promo card, so it stays above anything the promo inserted at index
                // 0.
                CardView versionCard = (!(childAt instanceof CardView) || !"_0".equals(childAt.getTag())) ? null : (CardView) childAt;
                if (versionCard == null) {
                    versionCard = ClockStyler.createCard(linearLayout.getContext());
                    versionCard.setTag("_0");
                    linearLayout.addView(versionCard, 0);
                    // Only a newly created card gets the top margin; a reused card keeps the
                    // params it already has.
                    if (!(versionCard.getParent() instanceof LinearLayoutEVM)) {
                        ((ViewGroup.MarginLayoutParams) versionCard.getLayoutParams()).topMargin = (int) DisplayUtils.resolveDimension(versionCard.getContext(), 2130969316);
                    }
                }
                // Binding runs for both new and reused cards, so the text always follows the
                // current preference.
                ClockStyler.bind("title", title, "summary", summary, "parent", versionCard.getChildAt(0), "click", new ClickHandler(1));
            }
            // The cast requires the drawer to live inside an AppActivity.
            AppActivity appActivity = (AppActivity) fragment.requireActivity();
            // Until consent has been checked, only the consent dialog is requested, and only
            // when a ConsentManager exists. The personalised-ads notice is considered only
            // after the check.
            if (!appActivity.consentChecked) {
                AdsSingleton singleton = AdsSingleton.instance;
                DialogCallback dialogCallback = new DialogCallback(19);
                ConsentManager consentManager = (ConsentManager) singleton.consentManager;
                if (consentManager != null) {
                    consentManager.loadAndShowConsentDialog(appActivity, dialogCallback);
                }
                // This return skips the notice on this pass. The notice can appear on a later view
                // creation, once consentChecked is true.
                return;
            }
            ConsentManager consentManager = (ConsentManager) AdsSingleton.instance.consentManager;
            // The notice is added to the same list only when a consent manager exists and denies
            // personalised ads. With no manager, nothing is shown.
            if (consentManager != null && !consentManager.canShowPersonalizedAds(appActivity)) {
                ResourceUtils.showNotice(appActivity, linearLayout);
            }
        }
    }

    /**
     * The renderer gets the layout still mapped to it, which may be null. The mapping itself is
     * removed only in onFragmentDestroyed.
     */
    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        if (fragment instanceof NativeAdRenderer) {
            NativeAdManager nativeAdManager = (NativeAdManager) AdsSingleton.instance.nativeAds;
            // Throws when nativeAds is null, just as in onFragmentResumed.
            nativeAdManager.getClass();
            ((NativeAdRenderer) fragment).bindNativeAd(fragment, (NativeAdLayout) nativeAdManager.adsByOwner.get(fragment));
        }
    }
}
