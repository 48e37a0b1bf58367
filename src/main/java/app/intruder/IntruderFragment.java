/*
 * Builds the intruder setup screen and reacts to its permission results. onCreateView fills a
 * header image, a title, a three-part description and a main button; it adds a second
 * bottom-centred button only when the photo directory exists, and both buttons use
 * IntruderPermissionClickListener with variants 0 and 1. After a request with code 1, the base
 * permissions are checked: any still missing are requested again, and once all are granted the
 * delete dialog may appear. On resume, when the intruder feature is enabled, the main button's
 * click is cleared and the settings fragment is opened.
 */
package app.intruder;

import prefs.Prefs;

import app.ads.util.FileChooser;
import display.DisplayUtils;
import app.nav.ActionClickListener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.constraintlayout.widget.ConstraintLayout;

import raldezo.anime.Settings;
import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import raldezo.anime.App;
import raldezo.anime.AppActivity;
import raldezo.intruder.IntruderUtils;

public class IntruderFragment extends Fragment {

    public final void showIntruderHint() {
        if (getView() == null) return;
        // This is the same view id as the main button set up in onCreateView, so its listener is
        // removed before the settings fragment opens.
        View hintView = getView().findViewById(2131361905);
        hintView.setOnClickListener(null);
        new FileChooser(requireActivity()).show(true, new IntruderSettingsFragment());
    }

    public final void showDeleteDialog() {
        boolean isFinishing;
        // The host must be an AppActivity, or this cast throws.
        Activity host = (AppActivity) requireActivity();
        isFinishing = host.isFinishing();
        // Skipped while the host is finishing, since no dialog can be shown on an activity that is
        // going away.
        if (!isFinishing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            builder.setTitle(2131951795);
            builder.setMessage(2131951796);
            builder.setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new ActionClickListener(3, host))
                    .create()
                    .show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(2131558553, container, false);
        Context context = inflater.getContext();
        ImageView headerIcon = view.findViewById(2131362104);
        Picasso picasso = Picasso.get();
        picasso.getClass();
        // The drawable goes through a MirroredBitmapTarget that wraps headerIcon, not straight
        // into the ImageView.
        picasso.load(2131230990).into(new MirroredBitmapTarget(headerIcon));
        TextView titleView = view.findViewById(2131362362);
        titleView.setText(2131951795);
        TextView descriptionView = view.findViewById(2131362363);
        String[] descriptionParts =
                new String[]{context.getString(2131951811), context.getString(2131951812),
                        context.getString(2131951813),};
        // The three strings become one paragraph separated by single spaces.
        descriptionView.setText(TextUtils.join(" ", descriptionParts));
        TextView button = view.findViewById(2131361905);
        button.setText(2131951799);
        button.setOnClickListener(new IntruderPermissionClickListener(this, 0));
        // The folder button exists only when the photo directory is already on disk.
        if (new File(Prefs.photoDirectory()).exists()) {
            MaterialButton folderButton = new MaterialButton(context, null, 2130968705);
            folderButton.setText(2131951805);
            folderButton.setTextColor(
                    DisplayUtils.resolveColor(context, android.R.attr.textColorPrimary));
            folderButton.setOnClickListener(new IntruderPermissionClickListener(this, 1));
            // -2 is WRAP_CONTENT and 0 is the parent id, so the button is wrap-sized, centred
            // horizontally and pinned to the bottom with a 16 dp margin.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
            layoutParams.bottomToBottom = 0;
            layoutParams.endToEnd = 0;
            layoutParams.startToStart = 0;
            layoutParams.bottomMargin = Math.round(DisplayUtils.dpToPx(context, 16.0f));
            ((ViewGroup) view).addView(folderButton, layoutParams);
        }
        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int result;
        String permission;
        if (requestCode != 1) return;
        Activity hostActivity = requireActivity();
        String[] basePermissions = IntruderUtils.getBasePermissions();
        int length = basePermissions.length;
        int i = 0;
        boolean allGranted = true;
        // Each permission resets result to -1, and a status of -1 breaks out with that value, so
        // neither branch below runs. Otherwise the loop ends with 0 when all are granted or -200
        // when any is not; e.g. statuses [0, -200] give -200, and [0, -1] give -1.
        while (true) {
            if (i >= length) {
                if (allGranted) {
                    result = 0;
                } else {
                    result = -200;
                }
                break;
            }
            String basePermission = basePermissions[i];
            int permissionStatus = DisplayUtils.permissionStatus(hostActivity, basePermission);
            result = -1;
            if (permissionStatus == -1) {
                break;
            }
            if (permissionStatus != 0) {
                allGranted = false;
            }
            ++i;
        }
        if (result == -200) {
            // The request uses the full permission list from getPermissions, not just the base
            // list checked above, and includes only the entries not yet held.
            String[] permissions2 = IntruderUtils.getPermissions();
            ArrayList permissionList = new ArrayList();
            int size = permissions2.length;
            for (int permissionIndex = 0; permissionIndex < size; permissionIndex++) {
                permission = permissions2[permissionIndex];
                if (!DisplayUtils.hasPermissions(hostActivity, permission)) {
                    permissionList.add(permission);
                }
            }
            DisplayUtils.requestPermissions(this, (String[]) permissionList.toArray(new String[0]));
        } else if (result == 0) {
            App app = App.from(hostActivity);
            app.getClass();
            // The delete dialog appears only when Settings.getString("mm", null) returns null.
            if (Settings.getString("mm", null) == null) {
                showDeleteDialog();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (IntruderUtils.isIntruderEnabled(requireActivity())) {
            showIntruderHint();
        }
    }
}
