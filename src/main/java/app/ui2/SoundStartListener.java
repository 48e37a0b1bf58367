/*
 * Starts playback once asynchronous preparation finishes, clearing the owner's preparing flag
 * first so that a later release or completion can free the player.
 */
package app.ui2;

import android.media.MediaPlayer;

public final class SoundStartListener implements MediaPlayer.OnPreparedListener {
    public final SoundPlayer owner;

    public SoundStartListener(SoundPlayer soundPlayer) {
        this.owner = soundPlayer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.owner.preparing = false;
        mediaPlayer.start();
    }
}
