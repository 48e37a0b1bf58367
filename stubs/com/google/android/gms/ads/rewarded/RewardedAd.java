/*
 * Stand-in for the Google Mobile Ads SDK's RewardedAd: load hands a blank ad to the callback later,
 * on the main looper; show reports shown, the reward, then dismissed, in that order, later too.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd() {
        }));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdShowedFullScreenContent();
            }
            // The reward is granted on every show, even with no callback set. The Google Mobile
            // Ads SDK grants it only once the user has watched enough of the ad.
            listener.onUserEarnedReward(new RewardItem() {
            });
            if (c != null) {
                c.onAdDismissedFullScreenContent();
            }
        });
    }
}
