/*
 * Shared, reference-counted MediaPlayer for short sounds. acquire creates the single instance on
 * first use and counts users. play resets the player, loads a sound from an asset, a content URI
 * or an absolute path, and starts it asynchronously. release drops a user and frees the player
 * once no user remains and nothing is playing or preparing; if a sound was still running at that
 * point, onCompletion frees it instead.
 */
package app.ui2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.util.FileUtils;

public final class SoundPlayer implements MediaPlayer.OnCompletionListener {
    /**
     * Static singleton; null before acquire and again after the player has been freed.
     */
    public static SoundPlayer instance;
    public MediaPlayer player;
    /**
     * True between prepareAsync and onPrepared, so release does not free a player that is still
     * preparing.
     */
    public boolean preparing;
    /**
     * Number of acquire calls not yet matched by a release.
     */
    public int users;

    public static void acquire() {
        if (instance == null) {
            SoundPlayer soundPlayer = new SoundPlayer();
            MediaPlayer mediaPlayer = new MediaPlayer();
            soundPlayer.player = mediaPlayer;
            // Usage 13 is USAGE_ASSISTANCE_SONIFICATION and content type 4 is
            // CONTENT_TYPE_SONIFICATION.
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(13).setContentType(4).build());
            instance = soundPlayer;
        }
        instance.users++;
    }

    public static void play(Context context, String str) {
        SoundPlayer soundPlayer = instance;
        // Without an earlier acquire there is no instance and the call does nothing.
        if (soundPlayer != null) {
            try {
                // Reset stops any earlier sound and returns the player to idle so a new data
                // source can be set; preparing is cleared because any pending preparation is
                // dropped.
                soundPlayer.player.reset();
                soundPlayer.preparing = false;
                // A null or empty path leaves the player reset and silent.
                if (!TextUtils.isEmpty(str)) {
                    if (str.startsWith("asset://")) {
                        AssetFileDescriptor openFd = context.getAssets().openFd(str.substring(8));
                        soundPlayer.player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                        FileUtils.closeQuietly(openFd);
                    } else if (str.startsWith("content://")) {
                        soundPlayer.player.setDataSource(context, Uri.parse(str));
                    } else {
                        if (!str.startsWith("/")) {
                            // Any other form of path throws here, and the catch below only prints
                            // it, so the call returns with no sound.
                            throw new RuntimeException("Unsupported sound file path: ".concat(str));
                        }
                        soundPlayer.player.setDataSource(str);
                    }
                    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                    // Stream 2 is AudioManager.STREAM_RING.
                    float maxVolume = audioManager.getStreamMaxVolume(2);
                    // Follows the ring stream as current / max. With max 7, ring volume 7 gives 1
                    // and a silent ring (0) gives 0.
                    float volume = audioManager.getStreamVolume(2) / maxVolume;
                    soundPlayer.player.setVolume(volume, volume);
                    soundPlayer.player.setOnCompletionListener(soundPlayer);
                    soundPlayer.player.setOnPreparedListener(new SoundStartListener(soundPlayer));
                    soundPlayer.preparing = true;
                    soundPlayer.player.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void release() {
        MediaPlayer mediaPlayer;
        SoundPlayer soundPlayer = instance;
        if (soundPlayer != null) {
            int i = soundPlayer.users - 1;
            soundPlayer.users = i;
            // Frees only when the count has reached 0 or below and the player is neither playing
            // nor preparing; otherwise onCompletion frees it after the sound ends if the count is
            // still 0 or below.
            if (i <= 0 && (mediaPlayer = soundPlayer.player) != null && !mediaPlayer.isPlaying() && !soundPlayer.preparing) {
                MediaPlayer mediaPlayer2 = soundPlayer.player;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.release();
                    soundPlayer.player = null;
                }
                instance = null;
            }
        }
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Runs after each sound; while any user still holds the player it is kept, so later play
        // calls reuse it.
        if (this.users <= 0) {
            MediaPlayer mediaPlayer2 = this.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.release();
                this.player = null;
            }
            instance = null;
        }
    }
}
