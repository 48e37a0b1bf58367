/*
 * Contract for hosts of native ads. They supply the JSON config read by
 * NativeAdLayout.renderNativeAd, receive the finished layout through onAdLayoutReady, and bind ads
 * to fragment owners.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

import lanroro.admob.NativeAdHolder;

public interface NativeAdRenderer {
    NativeAdLayout getNativeAdView();

    void bindNativeAd(androidx.fragment.app.Fragment owner, NativeAdLayout nativeAdView);

    boolean attachAd(NativeAdLayout nativeAdView, ViewGroup container);

    boolean attachAdFromSource(NativeAdHolder source, ViewGroup container);

    void onViewAttached(View view);

    void onAdLayoutReady(FrameLayout adLayout);

    JSONObject getAdConfig();
}
