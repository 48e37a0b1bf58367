/*
 * Routes clicks on VideoFragment's controls by an action code fixed at construction. Code 0 saves
 * the current video's "v" argument to a fixed-name file in the app files directory and pops the
 * fragment off the back stack. Code 1 opens the system document picker for a video. Any other code
 * retries playback through loadMedia. VideoFragment installs codes 0 and 1 on its two buttons, and
 * PlayerEventAdapter installs code 2 after a player error.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ads.util.FileUtils;
import app.fragment.util.FragmentUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the default retry path.
     */
    public final int action;
    public final VideoFragment host;

    public FragmentClickListener(VideoFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                FragmentUtils.refreshCachedDialog((androidx.appcompat.app.AppCompatActivity) host.requireActivity());
                final Context context = view.getContext();
                final String filePath = (String) host.getArguments().get("v");
                try {
                    File filesDir = context.getFilesDir();
                    if (filesDir != null && !TextUtils.isEmpty("37207701336951753153533718687371")) {
                        filesDir = new File(filesDir, "37207701336951753153533718687371");
                    }
                    // An IOException is only logged, so the back-stack pop below still runs
                    // whether or not the path was saved.
                    FileUtils.write(filePath.getBytes(StandardCharsets.UTF_8), filesDir, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final FragmentManager fragmentManager = host.requireActivity().getSupportFragmentManager();
                final String fragmentTag = host.getTag();
                // A fragment added without a tag has none, and then nothing is popped; with a tag,
                // everything back to and including that back-stack entry is removed.
                if (fragmentTag != null) {
                    fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
            // The result comes back to VideoFragment.onActivityResult under request code 1. The
            // persistable flag lets it keep read access to the chosen uri.
            case 1 -> host.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("video/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION), 1);
            default -> {
                // Removing the listener first keeps repeated taps from starting several loads;
                // loadMedia also releases any earlier player.
                view.setOnClickListener(null);
                host.loadMedia();
            }
        }
    }
}
