package unnamed;

import android.media.MediaPlayer;

/**
 * Starts playback as soon as the player reports it is prepared.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // start() is valid only once prepared, so it is called here.
        mediaPlayer.start();
    }
}
