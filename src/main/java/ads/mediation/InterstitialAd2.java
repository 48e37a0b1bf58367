/*
 * Manages interstitial ads through BaseAdManager and keeps a load-frequency limiter in
 * CacheTimestamp. Each load adds to a count that resets after one idle window. When the count
 * reaches the "iT" threshold, a pause starts whose end time is written to a file in the cache
 * directory. Providers are chosen by the first character of the ad info string. After a show,
 * loading moves on to the next source position.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import app.ads.util.FileUtils;

import prefs.Prefs;

import singletons.AdsSingleton;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class InterstitialAd2 extends BaseAdManager implements AdListener {

    public final CacheTimestamp limiter;

    public InterstitialAd2(Context context) {
        super(context);
        this.limiter = new CacheTimestamp(this);
    }

    @Override
    public final void onAdLoaded(final InterstitialAd adView) {
        destroyAd(adView);
        final CacheTimestamp limiter = this.limiter;
        final long l;
        final long l2;
        l = System.currentTimeMillis();
        // Pref "im" in minutes scaled to milliseconds, e.g. 30 gives 30 * 60000 = 1,800,000 ms.
        l2 = Prefs.getInt(30, "im") * 60000L;
        final long loadTime = limiter.expiryTime;
        // expiryTime 0 means no earlier load. Otherwise the count restarts when more than one
        // window has passed, e.g. a load 31 minutes after the last one with a 30-minute window
        // resets state to 0, then it becomes 1.
        if (loadTime != 0 && l - loadTime > l2) limiter.state = 0;
        final int count = ++limiter.state;
        limiter.expiryTime = l;

        final Context context;
        // With a threshold of 3, the third counted load resets the count and sets loadTime to now
        // plus one window as the pause end.
        if (count >= Prefs.getInt(3, "iT")) {
            limiter.state = 0;

            final long pauseEnd = limiter.loadTime = l + l2;

            context = (Context) ((InterstitialAd2) limiter.owner).host;
            final String value = String.valueOf(pauseEnd);
            // store the end of the pause in the cache directory
            try {
                File cacheDir = context.getCacheDir();
                if (cacheDir != null && !TextUtils.isEmpty("54762925616337117773402397389903")) {
                    cacheDir = new File(cacheDir, "54762925616337117773402397389903");
                }
                // The pause end is written as the decimal text of the millisecond time. An
                // IOException is only printed, and the in-memory loadTime still stands.
                FileUtils.writeBytes(value.getBytes(StandardCharsets.UTF_8), cacheDir, false);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdShown(final InterstitialAd adView) {
        destroyAd(adView);
        // The shown ad is dropped and the next source after the last used position is resolved.
        resolveIndex(lastPosition + 1);
    }

    @Override
    public final ExpiringEntry loadAd(final String adInfo) {
        // The first character of adInfo selects the provider: an empty adInfo throws, and an
        // unregistered character returns null, so nothing is loaded.
        final AdProvider factory = ((AdProviderRegistry) AdsSingleton.instance.registry).get(adInfo.charAt(0));
        return factory != null ? factory.createInterstitial((Context) host, this, adInfo) : null;
    }

    @Override
    public final String getSourceText() {
        return Prefs.getString("ic", ((Context) host).getString(2131951788));
    }

}
