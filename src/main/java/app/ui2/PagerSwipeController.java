package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import raldezo.core.LockScreenManager;
import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;

import app.intruder.IntruderCaptureThread;
import app.lockscreen.LockScreenView;
import app.pin.PasswordEntry;
import app.pin.PinCallback;
import app.pin.PinController;

import helpers.ViewFinder;

import layers.LayerBase;

import paging.PagerController;

import raldezo.app.FGActivity;
import raldezo.base.ext.AlphaLayer;
import raldezo.intruder.IntruderUtils;

/**
 * Drives two layers over a three-page pager. Each swipe that settles off item 1 toggles expanded,
 * which swaps the roles of the layers.
 */
public final class PagerSwipeController extends PagerController implements PinCallback {
    public final LayerBase primaryLayer;
    public final ViewPager2 pager;
    public final LayerBase secondaryLayer;
    public boolean expanded = true;

    public PagerSwipeController(ViewPager2 viewPager2, AlphaLayer alphaLayer, AlphaLayer alphaLayer2) {
        this.pager = viewPager2;
        this.primaryLayer = alphaLayer;
        this.secondaryLayer = alphaLayer2;
        PinController pinController = new PinController((View) viewPager2.getParent(), this);
        pinController.activeEntry = new PasswordEntry(pinController, Settings.getString("mm", null), false);
    }

    /**
     * Cancel on an empty pad slides the pager back to the clock.
     * Chooses 0 when the primary layer's first referenced view has no positive translation,
     * otherwise 2. The layer must reference at least one view.
     */
    @Override // app.pin.PinCallback
    public final void onBackRequested() {
        ViewPager2 viewPager2 = this.pager;
        boolean toClock = false;
        if (viewPager2.getOrientation() == 0) {
            LayerBase layerBase = this.primaryLayer;
            if (!(((View) layerBase.getParent()).findViewById(layerBase.getReferencedIds()[0]).getTranslationX() > 0.0f)) {
                toClock = true;
            }
        } else {
            LayerBase layerBase2 = this.primaryLayer;
            if (!(((View) layerBase2.getParent()).findViewById(layerBase2.getReferencedIds()[0]).getTranslationY() > 0.0f)) {
                toClock = true;
            }
        }
        viewPager2.setCurrentItem(toClock ? 0 : 2, true);
    }

    @Override // paging.PagerController
    public final void onScrollStateChanged(int state) {
        ViewPager2 viewPager2;
        // Scroll state 0 is idle. expanded flips only when settling on an item other than 1; then
        // 1 and false are passed to setCurrentItem.
        if (state == 0 && (viewPager2 = this.pager).getCurrentItem() != 1) {
            viewPager2.setCurrentItem(1, false);
            this.expanded = !this.expanded;
        }
    }

    @Override // paging.PagerController
    public final void onScrolled(int position, float positionOffset, int offsetPixels) {
        int i3;
        // When expanded at position 1, or collapsed at position 0, the primary layer tracks the
        // offset and the secondary is placed one page away; otherwise the two swap.
        if (this.expanded == (position == 1)) {
            i3 = 1;
        } else {
            i3 = 0;
        }
        LayerBase layerBase = this.primaryLayer;
        LayerBase layerBase2 = i3 != 0 ? layerBase : this.secondaryLayer;
        LayerBase layerBase3 = i3 != 0 ? this.secondaryLayer : layerBase;
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2.getOrientation() == 0) {
            layerBase2.setTranslationX(-offsetPixels);
            if (offsetPixels == 0) {
                if (((View) layerBase3.getParent()).findViewById(layerBase3.getReferencedIds()[0]).getTranslationX() < 0.0f) {
                    offsetPixels = -viewPager2.getWidth();
                    layerBase3.setTranslationX(offsetPixels);
                    return;
                }
            }
            // With width 1080 and a 300 px offset, the leading layer sits at -300 and the other at
            // 780. At zero offset, a layer already left of the screen is parked at -1080 instead.
            offsetPixels = viewPager2.getWidth() - offsetPixels;
            layerBase3.setTranslationX(offsetPixels);
            return;
        }
        layerBase2.setTranslationY(-offsetPixels);
        if (offsetPixels == 0 && layerBase3.getTranslationY() < 0.0f) {
            offsetPixels = -viewPager2.getHeight();
        } else {
            offsetPixels = viewPager2.getHeight() - offsetPixels;
        }
        layerBase3.setTranslationY(offsetPixels);
    }

    /**
     * Does nothing when state.lockScreen is null. Otherwise it reports the mismatch, launches FGActivity
     * and increments state.wrongPins.
     */
    @Override // app.pin.PinCallback
    public final void onPinMismatch() {
        int interval;
        ViewPager2 viewPager2 = this.pager;
        LockScreenManager state = LockScreenManager.get(viewPager2.getContext());
        LockScreenView lockScreenView = state.lockScreen;
        if (lockScreenView != null) {
            lockScreenView.onMismatch();
            Context context = state.application;
            FGActivity.launch(context);
            int wrongPins = state.wrongPins + 1;
            state.wrongPins = wrongPins;
            if (!Settings.storageOff) {
                // The interval is fixed at 3 when Settings.storageOff is set; otherwise it is read through MMKV
                // under "irn", with 3 passed alongside. It must be nonzero or the modulo throws.
                // With 3, the checks run on mismatches 3, 6, 9 and so on.
                interval = MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").decodeInt("irn", 3);
            } else {
                interval = 3;
            }
            // Every n-th mismatch may start an intruder capture
            if (wrongPins % interval == 0 && Settings.intruderCapture == null) {
                String loaded = null;
                try {
                    loaded = ViewFinder.readValue(ViewFinder.loadJson(context));
                } catch (JSONException unused) {
                }
                // Requires an empty loaded value, where a JSON error counts as empty, and intruder
                // capture enabled. The started thread is kept in Settings.intruderCapture, which blocks later starts
                // while it stays set.
                if (TextUtils.isEmpty(loaded) && IntruderUtils.isIntruderEnabled(context)) {
                    (Settings.intruderCapture = new IntruderCaptureThread(context)).start();
                }
            }
        }
    }

    /**
     * Ignores both arguments and makes the same LockScreenManager.hide(context, 2) call that SinglePageController
     * makes.
     */
    @Override // app.pin.PinCallback
    public final void onPinResult(int i, String str) {
        LockScreenManager.hide(this.pager.getContext(), 2);
    }

    @Override // app.pin.PinCallback
    public final void showMenu() {
    }
}
