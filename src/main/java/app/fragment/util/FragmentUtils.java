/*
 * Gathers static helpers that fragments use to reach the ad singleton, plus small string and size
 * utilities. The ad methods read controllers from AdsSingleton.instance. The native-ad helpers
 * pick or reuse a NativeAdLayout per fragment through NativeAdManager and render it into a
 * ViewGroup. The interstitial helpers check the CacheTimestamp limiter before loading or showing,
 * and showDialogFragment swaps a ConfirmDialogFragment that the rewarded controller tracks. The
 * rest concatenate strings, add fixed sizes to a per-tag value, or throw ClassCastException, and
 * no state is kept here.
 */
package app.fragment.util;

import ads.mediation.AdLifecycle;
import ads.mediation.CacheTimestamp;
import ads.mediation.ConfirmDialogFragment;
import ads.mediation.InterstitialAd;
import ads.mediation.InterstitialAd2;
import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdManager;
import ads.mediation.NativeAdRenderer;
import ads.mediation.RewardedAdController;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import app.ads.util.FileChooser;

import regions.Region;
import com.google.android.gms.internal.ads.JB;
import com.google.android.gms.internal.ads.dC;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.w_2;

import common.ViewFinder;

import singletons.AdsSingleton;

import helper.ListCheck;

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

    public static void forwardConcatInt(String prefix, int value, String target) {
        // Builds the prefix followed by the decimal value, so "id=" and 7 give "id=7", and passes
        // it with target to el.n.
        el.n(target, new StringBuilder(prefix).append(value).toString());
    }

    public static void forwardConcat(String suffix, String prefix, String target) {
        // String.valueOf turns a null suffix into "null", so prefix "a" and a null suffix give
        // "anull"; a null prefix throws NullPointerException.
        el.n(target, prefix.concat(String.valueOf(suffix)));
    }

    // A cast of a non-null value to this type can never succeed.
    public static void requireNullMarker(Marker marker) {
        if (marker != null) {
            throw new ClassCastException();
        }
    }

    public static int sumMeasurementSize3(int tag, int first, int second) {
        // Adds both sizes to the value M1_2.e0 returns for the tag; an int overflow wraps without
        // error.
        return M1_2.e0(tag) + first + second;
    }

    public static int sumMeasurementSize4(int tag, int first, int second, int third) {
        return M1_2.e0(tag) + first + second + third;
    }

    public static Iterator serviceIterator() {
        try {
            // Yields exactly one new ServiceImpl, and any Throwable raised while building it is
            // rethrown as ServiceConfigurationError with the same message and cause; the list is
            // fixed-size, so remove on the iterator throws UnsupportedOperationException.
            return Arrays.asList(new ServiceImpl[]{new ServiceImpl()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    // The cast this stands for always fails.
    public static void throwClassCast(Object value) {
        checkCast(value);
    }

    // The cast this stands for always fails.
    public static void checkCast(Object value) {
        throw new ClassCastException();
    }

    /**
     * Returns the native ad assigned to the host, assigning a fresh one when none is assigned,
     * the current one can no longer be used, or it is shared while an unused loaded ad waits.
     */
    public static NativeAdLayout findOrCreateRecord(NativeAdRenderer host) {
        NativeAdManager manager = (NativeAdManager) AdsSingleton.instance.nativeAds;
        Fragment fragment = (Fragment) host;
        // The finally block runs manager.refresh after every return below and after any exception.
        try {
            NativeAdLayout ad = (NativeAdLayout) manager.adsByOwner.get(fragment);
            NativeAdLayout replacement = null;
            // With no ad bound, the next ad from peekAd is bound and returned; when peekAd gives
            // null, nothing is bound and null is returned.
            if (ad == null) {
                ad = manager.peekAd();
                if (ad != null) {
                    manager.bindAd(fragment, ad);
                }
                return ad;
            }
            if (!ad.isExpired() && !ad.released) {
                // A refCount of at most 1 keeps the current ad; above that it counts as shared and
                // a replacement is looked for.
                if (ad.refCount <= 1) {
                    return ad;
                }
                ArrayList loadedAds = manager.ads;
                int size = loadedAds.size();
                if (size != 0) {
                    // Only the last entry of manager.ads is checked; it replaces the shared ad
                    // when its state is 2 and its refCount is 0, so a current ad with refCount 3
                    // hands the fragment that last entry.
                    NativeAdLayout last = (NativeAdLayout) loadedAds.get(size - 1);
                    if (last.state == 2 && last.refCount == 0) {
                        replacement = last;
                    }
                }
                if (replacement == null) {
                    return ad;
                }
            } else {
                // An expired or released ad is traded for peekAd's result unless peekAd returns
                // that same object.
                replacement = manager.peekAd();
                if (replacement == ad) {
                    return ad;
                }
            }
            manager.bindAd(fragment, replacement);
            return replacement;
        } finally {
            manager.refresh();
        }
    }

    public static void refreshInterstitialIfDue() {
        checkExpiry();
    }

    public static void checkExpiry() {
        InterstitialAd2 controller = (InterstitialAd2) AdsSingleton.instance.interstitial;
        CacheTimestamp timing = controller.limiter;
        // ensureAd runs only once the clock is past loadTime; before that the call does nothing.
        if (System.currentTimeMillis() > timing.loadTime) {
            controller.ensureAd();
        }
    }

    public static void dispatchToView(NativeAdRenderer host, View view) {
        // A host with no ad renders nothing, and view must be a ViewGroup or the cast throws
        // ClassCastException.
        NativeAdLayout ad = host.getNativeAdView();
        if (ad != null) {
            ad.renderNativeAd(host, (ViewGroup) view, false);
        }
    }

    /**
     * The ad is only checked for null and is otherwise unused. Nothing is looked up when the
     * fragment has no view.
     */
    public static void hideHeaderView(Fragment fragment, NativeAdLayout ad) {
        if (ad == null) {
            return;
        }
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        // ViewFinder.detach receives whatever findViewById returns, including null when no view
        // has that id.
        ViewFinder.detach(view.findViewById(2131362191));
    }

    // Shows the interstitial once the "isr" interval (seconds) has passed since the last one.
    public static void refreshCachedDialog(AppCompatActivity activity) {
        InterstitialAd2 controller = (InterstitialAd2) AdsSingleton.instance.interstitial;
        CacheTimestamp timing = controller.limiter;
        // Both gates must hold. If "isr" yields 60, more than 60,000 ms must pass since
        // the last show. The 1000L keeps the product in long, so large intervals do not overflow
        // int.
        if (System.currentTimeMillis() - timing.expiryTime > Prefs.getInt(60, "isr") * 1000L
                && System.currentTimeMillis() > timing.loadTime) {
            // A null from getAvailableAd skips the show, and this method never writes the limiter
            // fields.
            InterstitialAd ad = (InterstitialAd) controller.getAvailableAd();
            if (ad != null) {
                ad.show(activity);
            }
        }
    }

    public static void pushFragmentBackStack(AdLifecycle lifecycle, Fragment fragment) {
        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
        // The listener is attached to the host activity before the pop below is requested.
        lifecycle.attachListener(activity);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = fragment.getTag();
        // A null tag skips the pop entirely.
        if (tag != null) {
            // POP_BACK_STACK_INCLUSIVE pops the entry with this name and every entry above it;
            // popBackStack only queues the pop, which runs later on the main thread.
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public static void showDialogFragment(Fragment fragment, CharSequence message, String tag) {
        RewardedAdController controller = (RewardedAdController) AdsSingleton.instance.rewardedController;
        // A null manager also lets the block run.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // When the state is saved, nothing runs: no dismiss, no new dialog and no tag update.
        if (fragmentManager == null || !fragmentManager.isStateSaved()) {
            Reference dialogRef = controller.dialogRef;
            DialogFragment previous;
            if (dialogRef != null) {
                previous = (DialogFragment) dialogRef.get();
            } else {
                previous = null;
            }
            // Dismiss a dialog that is still on screen before showing the new one.
            if (previous != null && previous.isAdded() && !previous.isHidden()) {
                View view = previous.getView();
                // Only a dialog whose view is attached to a window and visible is dismissed.
                if (view != null && view.getWindowToken() != null && previous.getView().getVisibility() == View.VISIBLE) {
                    previous.dismissAllowingStateLoss();
                }
            }
            DialogFragment dialog = new ConfirmDialogFragment();
            FileChooser.putArgument(dialog, "m", message);
            dialog.show(fragment.getChildFragmentManager(), null);
            // The dialog is held weakly, so the controller does not keep it alive; once collected,
            // it reads back as null on the next call.
            controller.dialogRef = new WeakReference<>(dialog);
            // The tag is stored both on the controller and as the fragment's "ras" argument.
            controller.placement = tag;
            FileChooser.putArgument(fragment, "ras", tag);
        }
    }

    public static void bindFragmentView(NativeAdRenderer host, NativeAdLayout ad, ViewGroup group) {
        // The delayed transition starts first so that the removal and the new render below animate
        // together; a null transition uses the default one.
        TransitionManager.beginDelayedTransition(group, null);
        ViewFinder.detach(group.findViewById(2131362191));
        // Unlike dispatchToView, ad must be non-null here.
        ad.renderNativeAd(host, group, false);
    }

    public static int sumAdsSize3(int tag, int first, int second) {
        // Same sum as sumMeasurementSize3, but the per-tag value comes from JB.d0.
        return JB.d0(tag) + first + second;
    }

    public static int sumProtobufSize4(int tag, int first, int second, int third) {
        return protobuf.l_2.M(tag) + first + second + third;
    }

    public static int hashCombine(String value, int offset, int factor) {
        // "a" hashes to 97, so offset 1 and factor 31 give (97 + 1) * 31 = 3038; large results
        // wrap in int.
        return (value.hashCode() + offset) * factor;
    }

    public static Region addRegion(String name, String domain, ArrayList list) {
        // The returned region is the same instance that was added to list, so later edits show in
        // the list.
        Region region = new Region(name, domain);
        list.add(region);
        return region;
    }

    public static Object checkedGet(w_2 kind, int count, ArrayList list, int index) {
        // ListCheck.checkList runs with kind.name(), count and list before the read; an index
        // outside the list still makes get throw IndexOutOfBoundsException.
        ListCheck.checkList(kind.name(), count, list);
        return list.get(index);
    }

    public static String concatIntStringInt(String prefix, int first, int second, String separator) {
        // The separator goes between the two numbers, so "v", 1, 2 and "." give "v1.2".
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatFragmentString(String prefix, Fragment fragment, String suffix) {
        // The fragment is appended through its toString, or as "null" when it is null.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat2(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        // Text already in builder stays in front, so the returned string includes it, and builder
        // keeps holding the result.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder builder3(String first, String second, String third) {
        // Returns the builder rather than a string, so callers can keep appending.
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder builder5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static Iterator componentIterator() {
        try {
            // Same single-instance iterator and error wrapping as serviceIterator, but for
            // ComponentImpl.
            return Arrays.asList(new ComponentImpl[]{new ComponentImpl()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void putTwo(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // Both values are boxed to Integer; when the two keys are equal, the second put overwrites
        // the first.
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
