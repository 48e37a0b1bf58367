package app.fragment.util;

import ads.mediation.AdLifecycle;
import ads.mediation.AdTiming;
import ads.mediation.DialogController;
import ads.mediation.InterstitialAd;
import ads.mediation.InterstitialController;
import ads.mediation.MessageDialogFragment;
import ads.mediation.NativeAdEntry;
import ads.mediation.NativeAdHost;
import ads.mediation.NativeAdManager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.H_2;
import androidx.fragment.app.I_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.q_2;

import args.FragmentArgs;

import com.amazonaws.regions.Region;
import com.google.android.gms.internal.ads.JB;
import com.google.android.gms.internal.ads.dC;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.w_2;

import common.ViewFinder;

import core.AdsSingleton;

import helper.PasscodeHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import model.Marker;

import prefs.Prefs;

import spi.ComponentImpl;
import spi.ServiceImpl;

import transition.Transitions;

import ui.HostActivity;

/**
 * Shared static helpers for fragments, ads and string building.
 */
public abstract class FragmentUtils {

    // A cast of a non-null value to this type can never succeed.
    public static void requireNullObject(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The StringBuilder constructor throws on a null prefix. For example, prefix "n=" and value 5
     * pass "n=5" to el.n.
     */
    public static void forwardConcatInt(String prefix, int value, String target) {
        el.n(target, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * String.valueOf turns a null suffix into "null". Calling concat on a null prefix throws.
     */
    public static void forwardConcat(String suffix, String prefix, String target) {
        el.n(target, prefix.concat(String.valueOf(suffix)));
    }

    // A cast of a non-null value to this type can never succeed.
    public static void requireNullMarker(Marker marker) {
        if (marker != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Adds first and second to M1_2.e0(tag). If e0 gave 1, then 1 + 3 + 4 = 8. The int sum wraps
     * on overflow.
     */
    public static int sumMeasurementSize3(int tag, int first, int second) {
        return M1_2.e0(tag) + first + second;
    }

    public static int sumMeasurementSize4(int tag, int first, int second, int third) {
        return M1_2.e0(tag) + first + second + third;
    }

    /**
     * Always yields exactly one new ServiceImpl. Any failure while building it, even an Error, is
     * rethrown as ServiceConfigurationError.
     */
    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new ServiceImpl[]{new ServiceImpl()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    // The cast this stands for always fails.
    public static void throwClassCast(Object value) {
        throw new ClassCastException();
    }

    /**
     * Returns the native ad assigned to the host, assigning a fresh one when none is assigned,
     * the current one can no longer be used, or it is shared while an unused loaded ad waits.
     */
    public static NativeAdEntry obtainNativeAd(NativeAdHost host) {
        NativeAdManager manager = (NativeAdManager) AdsSingleton.instance.nativeAds;
        q_2 fragment = (q_2) host;
        try {
            NativeAdEntry ad = (NativeAdEntry) manager.adsByHost.get(fragment);
            NativeAdEntry replacement = null;
            if (ad == null) {
                ad = manager.takeAd();
                if (ad != null) {
                    manager.assign(fragment, ad);
                }
                return ad;
            }
            // A live ad used by at most one host is kept as it is.
            if (!ad.isExpired() && !ad.destroyed) {
                if (ad.useCount <= 1) {
                    return ad;
                }
                // A shared ad is swapped only for the newest loaded entry, and only if that entry
                // is in state 2 with no users. Otherwise the host keeps sharing.
                ArrayList loadedAds = manager.loadedAds;
                int size = loadedAds.size();
                if (size != 0) {
                    NativeAdEntry last = (NativeAdEntry) loadedAds.get(size - 1);
                    if (last.state == 2 && last.useCount == 0) {
                        replacement = last;
                    }
                }
                if (replacement == null) {
                    return ad;
                }
            } else {
                // For an expired or destroyed ad, getting the same entry back from takeAd returns
                // it without reassigning.
                replacement = manager.takeAd();
                if (replacement == ad) {
                    return ad;
                }
            }
            manager.assign(fragment, replacement);
            return replacement;
        } finally {
            // Runs on every exit, including the early returns and thrown exceptions.
            manager.prune();
        }
    }

    public static void refreshInterstitialIfDue() {
        InterstitialController controller = (InterstitialController) AdsSingleton.instance.interstitials;
        AdTiming timing = controller.timing;
        // Strictly later: at exactly nextAllowedAt nothing reloads.
        if (System.currentTimeMillis() > timing.nextAllowedAt) {
            controller.reload();
        }
    }

    /**
     * Does nothing when the host has no current ad. Otherwise view must be a ViewGroup, or the
     * cast throws.
     */
    public static void renderNativeAd(NativeAdHost host, View view) {
        NativeAdEntry ad = host.currentAd();
        if (ad != null) {
            ad.render(host, (ViewGroup) view, false);
        }
    }

    /**
     * The ad is only checked for null and is otherwise unused. Nothing is looked up when V is
     * null.
     */
    public static void releaseAdView(q_2 fragment, NativeAdEntry ad) {
        if (ad == null) {
            return;
        }
        View view = fragment.V;
        if (view == null) {
            return;
        }
        ViewFinder.detach(view.findViewById(2131362191));
    }

    // Shows the interstitial once the "isr" interval (seconds) has passed since the last one.
    public static void maybeShowInterstitial(HostActivity activity) {
        InterstitialController controller = (InterstitialController) AdsSingleton.instance.interstitials;
        AdTiming timing = controller.timing;
        // Both gates must hold. If "isr" yields 60, more than 60,000 ms must pass since
        // lastShownAt. The 1000L keeps the product in long, so large intervals do not overflow
        // int.
        if (System.currentTimeMillis() - timing.lastShownAt > Prefs.get(60, "isr") * 1000L
                && System.currentTimeMillis() > timing.nextAllowedAt) {
            InterstitialAd ad = (InterstitialAd) controller.current();
            // With no ad ready nothing is shown, and there is no retry here.
            if (ad != null) {
                ad.show(activity);
            }
        }
    }

    public static void attachAndPopBackStack(AdLifecycle lifecycle, q_2 fragment) {
        HostActivity activity = fragment.w0();
        // The lifecycle is attached before the pop, and it stays attached even when no pop
        // follows.
        lifecycle.attach(activity);
        I_2 fragmentManager = activity.fragmentManager();
        String tag = fragment.O;
        // A null O skips the pop entirely.
        if (tag != null) {
            fragmentManager.v(new H_2(fragmentManager, tag, -1, 1), false);
        }
    }

    public static void showMessageDialog(q_2 fragment, CharSequence message, String tag) {
        DialogController controller = (DialogController) AdsSingleton.instance.dialogs;
        I_2 fragmentManager = fragment.I_3;
        // When M() is true, nothing runs: no dismiss, no new dialog and no tag update.
        if (fragmentManager == null || !fragmentManager.M()) {
            Reference dialogRef = controller.dialogRef;
            m_2 previous;
            if (dialogRef != null) {
                // The previous dialog may already be collected, so a cleared reference counts as
                // having no dialog.
                previous = (m_2) dialogRef.get();
            } else {
                previous = null;
            }
            // Dismiss a dialog that is still on screen before showing the new one.
            if (previous != null && previous.Z() && !previous.a0()) {
                View view = previous.V;
                // Only a dialog whose view is attached to a window and visible gets E0.
                if (view != null && view.getWindowToken() != null && previous.V.getVisibility() == View.VISIBLE) {
                    previous.E0(true, false);
                }
            }
            m_2 dialog = new MessageDialogFragment();
            FragmentArgs.put(dialog, "m", message);
            dialog.G0(fragment.Q(), null);
            // Held weakly, so the controller does not keep the dialog alive.
            controller.dialogRef = new WeakReference<>(dialog);
            controller.requestTag = tag;
            // The same tag, even null, goes to the controller and to the fragment's "ras"
            // argument.
            FragmentArgs.put(fragment, "ras", tag);
        }
    }

    public static void showNativeAdIn(NativeAdHost host, NativeAdEntry ad, ViewGroup group) {
        // The transition starts before the old view is removed and the new one rendered, so both
        // changes follow its start.
        Transitions.beginDelayed(group, null);
        ViewFinder.detach(group.findViewById(2131362191));
        ad.render(host, group, false);
    }

    public static int sumAdsSize3(int tag, int first, int second) {
        return JB.d0(tag) + first + second;
    }

    public static int sumProtobufSize4(int tag, int first, int second, int third) {
        return androidx.datastore.preferences.protobuf.l_2.M(tag) + first + second + third;
    }

    /**
     * For example, a hash of 10, offset 1 and factor 31 gives 341. A null value throws, and the
     * product wraps on overflow.
     */
    public static int hashCombine(String value, int offset, int factor) {
        return (value.hashCode() + offset) * factor;
    }

    /**
     * Returns the instance it added. Duplicates are not checked.
     */
    public static Region addRegion(String name, String domain, ArrayList list) {
        Region region = new Region(name, domain);
        list.add(region);
        return region;
    }

    public static Object checkedGet(w_2 kind, int count, ArrayList list, int index) {
        // The check runs before the read. list.get still throws for an index outside the list.
        PasscodeHelper.checkList(kind.name(), count, list);
        return list.get(index);
    }

    public static String concatIntStringInt(String prefix, int first, int second, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatFragmentString(String prefix, q_2 fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * A null first argument throws. Later null arguments are appended as "null".
     */
    public static String concat2(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Mutates the caller's builder and returns its whole content, not only the two appended parts.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder builder3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder builder5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static Iterator componentIterator() {
        try {
            return Arrays.asList(new ComponentImpl[]{new ComponentImpl()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void putTwo(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // Written in order, so when firstKey equals secondKey the second value wins.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    // A cast of a non-null value to this type can never succeed.
    public static void requireNullAdsObject(dC value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    // A cast of a non-null value to this type can never succeed.
    public static void requireNullMeasurementObject(a2_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
