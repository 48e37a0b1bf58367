/*
 * Builds a muted, looping ExoPlayer bound to a StyledPlayerView, or hides the view when there is
 * no source. The caller owns the returned player and must release it.
 */
package video;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;

public final class PlayerFactory {
    /**
     * Plays source (a file path, a URL or a content URI) on view, muted and looping, without
     * controls. Without a source the view is hidden and there is no player.
     */
    public static Player create(StyledPlayerView view, String source) {
        // Both null and "" take this branch, so callers must handle a null player.
        if (TextUtils.isEmpty(source)) {
            view.setVisibility(View.GONE);
            return null;
        }
        ExoPlayer player = new ExoPlayer.Builder(view.getContext()).build();
        view.setUseController(false);
        view.setPlayer(player);
        player.setVolume(0f);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setMediaItem(MediaItem.fromUri(source.startsWith("/") ? Uri.fromFile(new File(source)) : Uri.parse(source)));
        player.setPlayWhenReady(true);
        // The media item and playWhenReady are set first, so playback starts as soon as preparing
        // finishes.
        player.prepare();
        return player;
    }
}
