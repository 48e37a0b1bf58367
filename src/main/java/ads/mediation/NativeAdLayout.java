/*
 * Base for native ad entries that builds and attaches their view. renderNativeAd picks a template
 * from the renderer's JSON config and inflates it into a new NativeAdView. It fills the headline,
 * advertiser, call-to-action, body and icon from the held ad, registering each filled view. It can
 * wrap the result in a CardView before adding it to the container and handing it to the renderer.
 * createButton supplies the extra button for the "#c" template. renderNativeAd casts this to
 * NativeAdHolder, so it relies on that subclass.
 */
package ads.mediation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.ed;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import org.json.JSONObject;

import common.ViewFinder;
import display.DisplayUtils;

import lanroro.admob.NativeAdHolder;

/**
 * refCount counts owners bound through NativeAdManager.bindAd. NativeAdManager.refresh also reads
 * released.
 */
public abstract class NativeAdLayout extends ExpiringEntry {

    /**
     * Read together with refCount: NativeAdManager.refresh treats an entry with no owners that is
     * not released as still usable.
     */
    public boolean released;
    public int refCount;

    /**
     * Style 1 is a styled MaterialButton, and 2 is a Chip inflated from a layout and recoloured
     * from theme attributes. Style 11 is a styled MaterialButton whose stroke takes its text
     * colours, and any other value gives a plain MaterialButton. All styles get the same id that
     * renderNativeAd looks up for the call-to-action.
     */
    public static Button createButton(final ViewGroup viewGroup, final int buttonStyle) {
        final Button button;
        final Context context = viewGroup.getContext();
        switch (buttonStyle) {
            case 1: {
                button = new MaterialButton(context, null, 2130969331);
                break;
            }
            case 2: {
                // Inflated with attachToRoot false so the caller adds it. The inflated root must
                // be a Chip or the cast fails.
                final Chip chip = (Chip) LayoutInflater.from(viewGroup.getContext()).inflate(2131558431, viewGroup, false);
                chip.setChipBackgroundColor(ColorStateList.valueOf(DisplayUtils.resolveColor(context, 2130968864)));
                chip.setTextColor(DisplayUtils.resolveColor(context, 2130968846));
                button = chip;
                break;
            }
            case 11: {
                final MaterialButton outlined = new MaterialButton(context, null, 2130969331);
                outlined.setStrokeColor(outlined.getTextColors());
                button = outlined;
                break;
            }
            default: {
                button = new MaterialButton(context, null);
            }
        }
        button.setAllCaps(false);
        button.setId(2131362195);
        return button;
    }

    public final void renderNativeAd(final NativeAdRenderer adView, final ViewGroup layout, final boolean animate) {
        // Animates the container's following layout changes only when animate is set.
        if (animate) TransitionManager.beginDelayedTransition(layout, null);
        final NativeAd nativeAdHolder = ((NativeAdHolder) this).nativeAd;
        View view = null;
        final JSONObject config = adView.getAdConfig();
        final Context context = layout.getContext();
        {
            Context themeContext = context;
            final NativeAdView nativeAdView = new NativeAdView(context);

            // Key "lg" wins over "l" when present. An empty template uses the default layout, "#i"
            // the default with icon adjustments, "#c" another layout with an added button, and any
            // other value a layout resource named by appending 'g'.
            final String tName = !config.has("lg") ? "l" : "lg";
            String template = config.optString(tName);
            if (TextUtils.isEmpty(template)) {
                LayoutInflater.from(themeContext).inflate(2131558531, nativeAdView, true);
            } else if ("#i".equals(template)) {
                LayoutInflater.from(themeContext).inflate(2131558531, nativeAdView, true);

                // The parent of that view is the ConstraintLayout whose children are rewired
                // below.
                final ConstraintLayout item = (ConstraintLayout) nativeAdView.findViewById(2131362192).getParent();
                // When c is null the icon view is hidden further down, so "is" resizes the
                // neighbouring view and "im" shifts the headline. When c is set, the icon and
                // texts are rechained.
                if (((Oa) nativeAdHolder).c == null) {
                    // optInt returns 0 for a missing key, so missing or non-positive sizes leave
                    // the layout as inflated.
                    final int roundIcon = config.optInt("is");
                    if (roundIcon > 0) {
                        final TextView label = (TextView) item.findViewById(2131362192);
                        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) label.getLayoutParams();
                        layoutParams.height = roundIcon;
                        layoutParams.width = roundIcon;
                        label.setGravity(Gravity.CENTER);
                    }
                    final int iconMargin = config.optInt("im");
                    if (iconMargin > 0) {
                        ((ConstraintLayout.LayoutParams) item.findViewById(2131362196).getLayoutParams()).setMarginStart(iconMargin);
                    }
                } else {
                    final ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) item.findViewById(2131362197).getLayoutParams();
                    // -1 is ConstraintLayout's unset value, so the icon loses its end constraint.
                    // The label is then chained to start after the icon with a dimension margin.
                    imageParams.endToEnd = -1;
                    final int iconMargin = (int) item.getResources().getDimension(2131166003);
                    final ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) item.findViewById(2131362192).getLayoutParams();
                    labelParams.startToEnd = 2131362197;
                    labelParams.setMarginStart(iconMargin);
                    // A gone start margin of 0 keeps the label flush if the icon is later gone.
                    labelParams.goneStartMargin = 0;

                    final ConstraintLayout.LayoutParams headlineParams = (ConstraintLayout.LayoutParams) item.findViewById(2131362196).getLayoutParams();
                    // 0 is the parent id, so the headline now ends at the parent's end instead of
                    // before another view.
                    headlineParams.endToEnd = 0;
                    headlineParams.endToStart = -1;
                    headlineParams.setMarginStart(iconMargin);
                    headlineParams.setMarginEnd(0);

                    // Config overrides apply after the defaults: "is" sets the icon's width and
                    // height, and "im" replaces the label's start margin.
                    final int roundIcon = config.optInt("is");
                    if (roundIcon > 0) {
                        imageParams.height = roundIcon;
                        imageParams.width = roundIcon;
                    }
                    final int iconMargin2 = config.optInt("im");
                    if (iconMargin2 > 0) {
                        labelParams.setMarginStart(iconMargin2);
                    }
                }

            } else if ("#c".equals(template)) {
                LayoutInflater.from(themeContext).inflate(2131558532, nativeAdView, true);
                final int cellStyle = config.optInt("cs");
                final ConstraintLayout item = (ConstraintLayout) nativeAdView.findViewById(2131362192).getParent();
                // Only a negative "cs" skips the button. A missing key gives 0, which still adds a
                // plain MaterialButton through createButton's default case.
                if (cellStyle >= 0) {
                    final View actionItem = createButton(item, cellStyle);
                    item.addView(actionItem);

                    final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionItem.getLayoutParams();
                    // The button goes below the body and is pinned to the parent's end. Unless
                    // "cg" is 1 it is also pinned to the start, which centres it between both
                    // edges.
                    params.topToBottom = 2131362194;
                    final int cellGravity = config.optInt("cg");
                    params.endToEnd = 0;
                    if (cellGravity != 1) {
                        params.startToStart = 0;
                    }
                }
            } else {
                // getIdentifier looks in this app's package, e.g. template "row" resolves the
                // layout named "rowg".
                LayoutInflater.from(themeContext).inflate(context.getResources().getIdentifier(template + 'g', "layout", context.getPackageName()), nativeAdView, true);
            }

            // Each template is inflated as the NativeAdView's first child, so child 0 is the root
            // searched for asset views.
            view = nativeAdView.getChildAt(0);
            final TextView headline = (TextView) view.findViewById(2131362196);
            if (headline != null) {
                String headlineText;
                try {
                    // Each asset is read in its own try block, so a RemoteException passes to ed.e
                    // and leaves only that text null while the other assets still fill.
                    headlineText = ((Oa) nativeAdHolder).a.q();
                } catch (RemoteException e) {
                    ed.e("", e);
                    headlineText = null;
                }
                headline.setText(headlineText);
                nativeAdView.setHeadlineView(headline);
            }
            final TextView advertiser = (TextView) view.findViewById(2131362193);
            if (advertiser != null) {
                String advertiserText;
                try {
                    advertiserText = ((Oa) nativeAdHolder).a.n();
                } catch (RemoteException e) {
                    ed.e("", e);
                    advertiserText = null;
                }
                advertiser.setText(advertiserText);
                nativeAdView.setAdvertiserView(advertiser);
            }
            final TextView callToAction = (TextView) view.findViewById(2131362195);
            if (callToAction != null) {
                String callToActionText;
                try {
                    callToActionText = ((Oa) nativeAdHolder).a.p();
                } catch (RemoteException e) {
                    ed.e("", e);
                    callToActionText = null;
                }
                // A null call-to-action hides the view and leaves it unregistered. Otherwise the
                // text is read a second time for display.
                if (callToActionText == null) {
                    callToAction.setVisibility(View.GONE);
                } else {
                    try {
                        callToActionText = ((Oa) nativeAdHolder).a.p();
                    } catch (RemoteException e) {
                        ed.e("", e);
                        callToActionText = null;
                    }
                    callToAction.setText(callToActionText);
                    nativeAdView.setCallToActionView(callToAction);
                }
            }
            final TextView body = (TextView) view.findViewById(2131362194);
            if (body != null) {
                String bodyText;
                try {
                    bodyText = ((Oa) nativeAdHolder).a.o();
                } catch (RemoteException e) {
                    ed.e("", e);
                    bodyText = null;
                }
                body.setText(bodyText);
                nativeAdView.setBodyView(body);
            }
            final ImageView icon = (ImageView) view.findViewById(2131362197);
            if (icon != null) {
                final a3.e nativeIcon = ((Oa) nativeAdHolder).c;
                // A null c hides the icon, the same case the "#i" branch reshaped the layout for.
                if (nativeIcon == null) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setImageDrawable((Drawable) nativeIcon.t);
                    nativeAdView.setIconView(icon);
                }
            }

            // The ad is bound only after every filled asset view has been registered on the
            // NativeAdView.
            nativeAdView.setNativeAd(nativeAdHolder);
            view = nativeAdView;
        }

        // For renderers other than EmbeddedAdRenderer, a non-zero "cv" moves the NativeAdView into
        // a new CardView, which becomes the root.
        if (!(adView instanceof EmbeddedAdRenderer)) {
            final NativeAdView nativeAdView = (NativeAdView) view;

            final boolean isCard = config.optInt("cv") != 0;
            if (isCard) {
                ViewFinder.detach(nativeAdView);
                final CardView cardView = new CardView(layout.getContext(), null);
                cardView.addView(nativeAdView);
                view = cardView;
            } else {
                view = nativeAdView;
            }
        }

        final int adViewId = 2131362191;
        // The root gets this id whether it is the NativeAdView or its card wrapper.
        view.setId(adViewId);
        final String parentTag = config.optString("p");
        // With no "p" tag the view goes straight into layout. Otherwise it goes into the
        // descendant with that tag at index "i", and the default -1 appends it.
        if (parentTag.isEmpty()) {
            layout.addView(view);
        } else {
            final ViewGroup parent = layout.findViewWithTag(parentTag);
            final int index = config.optInt("i", -1);
            parent.addView(view, index);
        }
        {
            // Read after addView, so the params the parent assigned exist. The width is then
            // forced to MATCH_PARENT whatever they were.
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // The cast holds because NativeAdView and CardView both extend FrameLayout.
        adView.onAdLayoutReady((FrameLayout) view);
    }

    /** As renderNativeAd. */
    public final void render(final NativeAdRenderer adView, final ViewGroup layout, final boolean animate) {
        renderNativeAd(adView, layout, animate);
    }
}
