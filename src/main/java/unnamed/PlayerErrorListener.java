/*
 * Handles a player failure by releasing the player, refreshing the rows and showing an IOException
 * with the what and extra codes.
 */
package unnamed;

import android.media.MediaPlayer;

/** The player failed: it is released and the error shown. */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public PlayerFragment owner;

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerFragment fragment = this.owner;
        fragment.releasePlayer();
        fragment.refreshPlayback();
        ContentType.showError(fragment, new java.io.IOException("MediaPlayer error " + what + "/" + extra));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
