/*
 * Handles the end of playback by releasing the owner's player, marking the episode played and
 * refreshing the rows.
 */
package unnamed;

import android.media.MediaPlayer;

/** The episode played to its end: it is marked played and the player released. */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlayerFragment owner;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlayerFragment fragment = this.owner;
        // The lookup must come before releasePlayer, which clears playingUri. String.valueOf turns
        // a null uri into "null" instead of throwing.
        Episode episode = fragment.episodeOf(String.valueOf(fragment.playingUri));
        fragment.releasePlayer();
        if (episode != null) {
            fragment.markPlayed(episode);
        }
        fragment.refreshPlayback();
    }
}
