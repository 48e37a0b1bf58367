/*
 * Builds a full-page prompt for one of three permissions, plus a generic page for index 0.
 * newInstance packs the icon, title, subtitle, button text and button tint for an action index
 * into arguments. onViewCreated reads these back into the layout and hands button taps to a
 * ClickHandler. Static helpers check whether index 1 (overlay), 2 (notification listener access)
 * or 3 (READ_PHONE_STATE) is granted, find the next one still missing, and open the matching
 * settings screen or runtime request. resolveText lets each text argument be either a string
 * resource id or a literal CharSequence.
 */
package app.nav;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import display.DisplayUtils;
import listeners.ClickHandler;
import ads.mediation.Availability;
import prefs.Prefs;
import tasks.DelayedAction;
import app.ads.util.FileChooser;
import app.ads.util.FileUtils;
import util.LoadCallback;
import widget.RemoteImageView;

public class PermissionFragment extends Fragment implements Availability {
    /**
     * Set from the "_ai" argument in onViewCreated, and 0 before the view exists.
     */
    public int actionIndex;

    /**
     * Indexes 1 to 3 share the button text and tint and differ in icon and texts. Index 0 has no
     * icon argument, so onViewCreated shows the app icon or a remote image for it. Only indexes 0
     * to 3 receive arguments, and onViewCreated requires them.
     */
    public static PermissionFragment newInstance(int actionIndex) {
        PermissionFragment fragment = new PermissionFragment();

        if (actionIndex == 1) {
            // Keys and values alternate after the fragment. "bc" holds a color int that is applied
            // as the button tint.
            FileChooser.putArgs(fragment, "_ai", 1,
                    "i", 2131231066,
                    "t", 2131951961,
                    "t2", 2131951956,
                    "b", 2131951958,
                    "bc", -14891384);
        } else {
            if (actionIndex == 2) {
                FileChooser.putArgs(fragment, "_ai", 2,
                        "i", 2131231065,
                        "t", 2131951960,
                        "t2", 2131951946,
                        "b", 2131951958,
                        "bc", -14891384);
            } else {
                if (actionIndex == 3) {
                    FileChooser.putArgs(fragment, "_ai", 3,
                            "i", 2131230983,
                            "t", 2131951943,
                            "t2", 2131951942,
                            "b", 2131951958,
                            "bc", -14891384);
                } else {
                    if (actionIndex == 0) {
                        FileChooser.putArgs(fragment, "_ai", 0,
                                "t", 2131951658,
                                "t2", 2131951648,
                                "b", 2131951962);
                    }
                }
            }
        }

        return fragment;
    }

    /**
     * Below Android 12 (API 31), index 3 counts as granted without any check. Index 0, and any
     * value outside 1 to 3, throws, so callers must pass only 1, 2 or 3.
     */
    public static boolean isPermissionGranted(Context context, int actionIndex) {
        boolean granted;

        if (actionIndex == 3) {
            granted = true;

            if (Build.VERSION.SDK_INT < 31) {
                return granted;
            }

            if (DisplayUtils.hasPermissions(context, "android.permission.READ_PHONE_STATE")) {
                return granted;
            }

            return false;
        } else {
            if (actionIndex == 1) {
                return Settings.canDrawOverlays(context);
            }
            if (actionIndex == 2) {
                // The packages of the enabled notification listeners.
                Set<String> packages = NotificationManagerCompat.getEnabledListenerPackages(context);
                // Access counts as granted when this app's own package is among them.
                return packages.contains(context.getPackageName());
            }
            throw new RuntimeException();
        }
    }

    /**
     * The confirm button's listener is cleared first, so extra taps during the 500 ms delay cannot
     * queue the action again. The action then runs through a DelayedAction bound to the host
     * activity.
     */
    public static void dismissThen(FragmentActivity hostActivity, PermissionFragment fragment, Runnable action) {
        View view = fragment.getView();

        if (view != null) {
            View confirmButton = view.findViewById(2131361905);
            confirmButton.setOnClickListener(null);
        }

        Handler handler = new Handler();
        handler.postDelayed(new DelayedAction(hostActivity, 11, action), 500L);
    }

    /**
     * Checks 1, 2 and 3 in that order, skips i, and returns the first one not granted, or 0 when
     * all are granted. Example: with overlay granted and listener access off, i = 1 returns 2.
     * With i = 2 it returns 3 if the phone-state permission is missing on Android 12+, otherwise
     * 0.
     */
    public static int findMissingPermission(Context context, int i) {
        for (int i2 : new int[]{1, 2, 3}) {
            if (i2 != i && !isPermissionGranted(context, i2)) {
                return i2;
            }
        }

        return 0;
    }

    /**
     * Indexes 1 and 2 open system settings screens, and index 3 shows the runtime prompt with
     * request code 1, which onRequestPermissionsResult checks. Any other index does nothing.
     */
    public static void openPermissionSettings(PermissionFragment fragment, int actionIndex) {
        if (actionIndex == 1) {
            Context context = fragment.requireActivity();

            try {
                // The package: URI points the overlay setting at this app directly.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // On a device without this settings screen, a toast appears instead of a crash.
                FileUtils.showToast(context, "Failed to open settings!");
            }
        } else if (actionIndex == 2) {
            Context context = fragment.requireActivity();
            try {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                FileUtils.showToast(context, "Failed to open settings!");
            }
        } else if (actionIndex == 3) {
            fragment.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 1);
        }
    }

    @Override
    public final boolean isAvailable() {
        // With false, moveTaskToBack moves the task only if this activity is the task's root. Its
        // result is not used, and true is returned either way.
        requireActivity().moveTaskToBack(false);
        return true;
    }

    /**
     * Integers are looked up as string resources. Anything else is cast to CharSequence, and null
     * stays null, which leaves the TextView empty.
     */
    public final CharSequence resolveText(Object obj) {
        if (obj instanceof Integer) {
            int intValue = (Integer) obj;
            return getResources().getText(intValue);
        } else {
            return (CharSequence) obj;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(2131558553, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Cancel the image requests tagged with this fragment.
        // Only requests stored with this fragment are cancelled. onViewCreated stores this
        // fragment on its icon request.
        Picasso.get().cancelTag(this);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Code 1 matches the request made in openPermissionSettings. When
        // DisplayUtils.checkPermission reports -200, the permission is requested again through
        // DisplayUtils.
        if (i == 1) {
            int i2 = DisplayUtils.checkPermission(requireActivity(), "android.permission.READ_PHONE_STATE");

            if (i2 == -200) {
                DisplayUtils.requestPermissions(this, "android.permission.READ_PHONE_STATE");
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Bundle arguments = getArguments();

        // getArguments must be non-null here, so the fragment has to come from newInstance with an
        // index from 0 to 3.
        actionIndex = arguments.getInt("_ai");

        int iconResId = arguments.getInt("i");

        ImageView imageView = (ImageView) view.findViewById(2131362104);

        // A zero icon id, as for index 0, means there is no resource icon. The view is then sized
        // to 128 dp square and shows either the remote image from the "ai" setting or the app
        // icon.
        if (iconResId != 0) {
            imageView.setImageResource(iconResId);
        } else {
            Context context = imageView.getContext();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

            float dimension = 128.0f;
            int dimensionPixelSize = (int) DisplayUtils.dpToPx(context, dimension);

            layoutParams.height = layoutParams.width = dimensionPixelSize;

            // The stored icon setting is either a JSON object or a bare image URL.
            JSONObject config = null;

            String iconSetting = Prefs.getString("ai", null);

            if (!TextUtils.isEmpty(iconSetting)) {
                try {
                    JSONObject jsonObject;
                    // Example: a value starting with "{" is parsed as JSON, and any other string
                    // becomes {"u": value}. Malformed JSON leaves config null, which falls back to
                    // the app icon.
                    if (!iconSetting.startsWith("{")) {
                        jsonObject = new JSONObject();
                        jsonObject.put("u", iconSetting);
                    } else {
                        jsonObject = new JSONObject(iconSetting);
                    }
                    config = jsonObject;
                } catch (JSONException ignored) {
                }
            }

            if (config == null) {
                imageView.setImageDrawable(DisplayUtils.appIcon(context));
            } else {
                RemoteImageView view2 = new RemoteImageView(context);

                // The RemoteImageView takes the ImageView's place at the same index, with the same
                // layout params and id, so the layout and later findViewById calls see it
                // unchanged.
                ViewGroup parent = (ViewGroup) imageView.getParent();
                int index = parent.indexOfChild(imageView);

                parent.removeView(imageView);
                parent.addView(view2, index, imageView.getLayoutParams());

                view2.setId(imageView.getId());
                imageView = view2;

                String u = config.optString("u");

                Picasso picasso = Picasso.get();
                RequestCreator creator = picasso.load(u);
                Drawable defaultIcon = DisplayUtils.appIcon(context);
                creator.placeholder(defaultIcon);
                ViewGroup.LayoutParams layoutParams2 = layoutParams;

                int width = layoutParams2.width;
                int height = layoutParams2.height;

                // The image is fitted into the 128 dp box set above. onlyScaleDown leaves smaller
                // images at their own size.
                creator.resize(width, height).onlyScaleDown();

                // The tag is this fragment, the tag onDestroyView cancels.
                creator.tag(this);

                creator.into(imageView, new LoadCallback(imageView, 7, config));
            }
        }

        // An "ic" key, whatever its value, tints the icon with a color resolved from a theme
        // attribute.
        if (arguments.containsKey("ic")) {
            Context context = view.getContext();
            int color = DisplayUtils.resolveColor(context, 2130968864);
            imageView.setImageTintList(ColorStateList.valueOf(color));
        }

        ((TextView) view.findViewById(2131362362)).setText(resolveText(arguments.get("t")));
        ((TextView) view.findViewById(2131362363)).setText(resolveText(arguments.get("t2")));

        TextView button = (TextView) view.findViewById(2131361905);

        button.setText(resolveText(arguments.get("b")));

        // A missing or zero "bc" keeps the layout's own button tint, as happens for index 0.
        int backgroundColor = arguments.getInt("bc");

        if (backgroundColor != 0) {
            button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }

        button.setOnClickListener(new ClickHandler(5, this));
    }
}
