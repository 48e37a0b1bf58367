/*
 * Plays one video named by the "v" argument, which is a file path or a content uri picked from the
 * document picker. onViewCreated wires the two action buttons and sets needsReload. onResume
 * consumes that flag and calls loadMedia, which shows the thumbnail and a loading image, hides the
 * buttons and creates a player with a PlayerEventAdapter that reveals them again. A picked
 * document replaces "v" in onActivityResult and sets the flag again, so the reload happens on the
 * next resume. The player is paused and resumed with the fragment and released with its view.
 */
package app.gallery;

import ads.mediation.AdLifecycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ads.util.FileChooser;
import app.ads.util.FileUtils;
import display.DisplayUtils;
import app.fragment.util.FragmentUtils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import video.PlayerFactory;

import com.google.android.exoplayer2.Player;

import views.ViewFinder;

public class VideoFragment extends Fragment implements AdLifecycle {
    /**
     * Set when the view is created or a new video is picked. onResume clears it and reloads, so
     * loadMedia runs only from a resumed fragment.
     */
    public boolean needsReload;
    public Player player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileUtils.setImmersive(this, true);
        return inflater.inflate(2131558572, container, false);
    }

    @Override
    public void attachListener(AppCompatActivity context) {
        FragmentUtils.refreshCachedDialog(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker that FragmentClickListener starts. Cancelled or empty
        // results leave the current video in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The persistable grant keeps read access to the uri after the app or device restarts.
            requireActivity().getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            FileChooser.putArgument(this, "v", data.getData().toString());
            this.needsReload = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileUtils.setImmersive(this, false);
        // After release the field is nulled, so onPause and onResume skip the player until
        // loadMedia builds a new one.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        if (needsReload) {
            needsReload = false;
            loadMedia();
        }
    }

    /** Shows the thumbnail and a loading indicator, then starts a new player for the "v" argument. */
    public final void loadMedia() {
        final View itemView = getView();
        if (itemView == null) {
            return;
        }
        final String path = (String) getArguments().get("v");
        // Content uris get no thumbnail; only file paths are mapped to a ".jpg" path through
        // ViewFinder.thumbnailPath.
        if (!path.startsWith("content:")) {
            Picasso.get().load(ViewFinder.thumbnailPath(path) + ".jpg")
                    .into((ImageView) itemView.findViewById(2131362104), null);
        }
        final ImageView view = itemView.findViewById(2131362105);
        final Drawable loading = DisplayUtils.getLoadingDrawable(view.getContext());
        view.setImageDrawable(loading);
        view.setVisibility(View.VISIBLE);
        // Only an animated drawable needs starting; any other drawable is just shown.
        if (loading instanceof Animatable) {
            ((Animatable) loading).start();
        }
        itemView.findViewById(2131361905).setVisibility(View.GONE);
        itemView.findViewById(2131361906).setVisibility(View.GONE);
        // The old player is released before it is replaced, so only one player holds the view at a
        // time.
        if (player != null) {
            player.release();
        }
        player = PlayerFactory.create((StyledPlayerView) itemView.findViewById(2131362256), path);
        player.addListener(new PlayerEventAdapter(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        view.findViewById(2131361905)
                .setOnClickListener(new FragmentClickListener(this, 0));
        view.findViewById(2131361906)
                .setOnClickListener(new FragmentClickListener(this, 1));
        // onResume, which follows in the lifecycle, performs the first load.
        this.needsReload = true;
    }

    @Override
    public void dispose() {
        FragmentUtils.checkExpiry();
    }
}
