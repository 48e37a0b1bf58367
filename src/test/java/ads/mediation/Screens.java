/*
 * Fragments wired to the ad code the way app screens are. ListScreen extends AdListFragment and
 * supplies a plain 20-row content adapter, a column count and an ad config, which NativeAdsTest
 * reads back through the NativeAdAdapter. UnlockScreen implements AdCallback and AdLifecycle: it
 * records the items passed to onAdOpened and hands its other callbacks to the rewarded controller
 * and to FragmentUtils.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.fragment.util.FragmentUtils;

/** Screens built the way the app's screens use the ad code, for the tests. */
public final class Screens {
    /** A list of 20 rows of 100 px, with native ads between them. */
    public static class ListScreen extends AdListFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setId(android.R.id.list);
            return list;
        }

        @Override
        public RecyclerView.Adapter createContentAdapter(Context context) {
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    TextView row = new TextView(parent.getContext());
                    // The fixed 100 px height is what NativeAdsTest's page arithmetic divides the
                    // list height by.
                    row.setHeight(100);
                    return new RecyclerView.ViewHolder(row) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("row " + position);
                }

                @Override
                public int getItemCount() {
                    // NativeAdsTest expects the wrapped adapter to report these 20 rows plus one
                    // per ad slot.
                    return 20;
                }
            };
        }

        @Override
        public int getColumnCount(RecyclerView rv) {
            return 100;
        }

        @Override
        public JSONObject getAdConfig() {
            try {
                // The "is" value of 48 is the width NativeAdsTest expects on the ad's label.
                // JSONObject.put throws its checked JSONException only for a null key or a
                // non-finite number, so the wrapping catch exists only because the exception is
                // checked.
                return new JSONObject().put("l", "#i").put("is", 48);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A screen with rewarded items, which shows an interstitial when it is left. */
    public static class UnlockScreen extends Fragment implements AdCallback, AdLifecycle {
        /**
         * Items arrive here in the order onAdOpened is called; RewardedTest expects the list to
         * stay empty when the placement differs.
         */
        public final List<String> unlocked = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onAdClosed() {
            ((RewardedAdController) singletons.AdsSingleton.instance.rewardedController).ensureAd();
        }

        @Override
        public void onAdOpened(String item) {
            unlocked.add(item);
        }

        @Override
        public void onAdError(String item) {
        }

        @Override
        public void attachListener(AppCompatActivity activity) {
            FragmentUtils.refreshCachedDialog(activity);
        }

        @Override
        public void dispose() {
            FragmentUtils.checkExpiry();
        }
    }
}
