/*
 * Click handler for an episode enclosure. The variant chooses the action, and the target holder's
 * kind chooses the fragment: kind 20 is a DateFragment, any other kind a PlayerFragment. Variant 0
 * and any other variant above 1 launch coroutine tasks in a scope taken from the fragment's view
 * lifecycle owner. Variant 1 either plays the enclosure URL in the fragment's own MediaPlayer or
 * opens it through an external VIEW intent. For the built-in player the fragment's mediaPlayer,
 * playingUri and playbackState form shared state: a click on the URI already loaded pauses or
 * resumes it, any other click replaces the player. Failures are caught as result values and shown
 * on the fragment.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.time.format.DateTimeFormatter;

import org.obtevia.nightly.R;

public final class EpisodeClickListener implements android.view.View.OnClickListener {
    /**
     * Gives the target fragment and its kind.
     */
    public TargetHolder event;
    /**
     * Gives the enclosure whose URL and MIME type each action uses.
     */
    public EnclosureHolder holder;
    /**
     * 1 plays or opens the enclosure; 0 and every other value launch background tasks.
     */
    public final int variant;

    public EpisodeClickListener(int i) {
        this.variant = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.variant) {
            case 0: {
                TargetHolder targetHolder = this.event;
                EnclosureHolder enclosureHolder = this.holder;
                switch (targetHolder.kind) {
                    case 20: {
                        DateFragment dateFragment = (DateFragment) targetHolder.target;
                        Enclosure enclosure = enclosureHolder.enclosure;
                        // Variant 0 passes the enclosure first here, which differs from the
                        // argument order in the default branch.
                        CoroutineUtils.launch(CoroutineUtils.scopeOf(dateFragment.getViewLifecycleOwner()), null, null, new DateFragmentTask(enclosure, dateFragment, null), 3);
                        break;
                    }
                    default: {
                        PlayerFragment playerFragment = (PlayerFragment) targetHolder.target;
                        Enclosure enclosure = enclosureHolder.enclosure;
                        CoroutineUtils.launch(CoroutineUtils.scopeOf(playerFragment.getViewLifecycleOwner()), null, null, new PlayerFragmentTask(playerFragment, enclosure, null, 1), 3);
                        break;
                    }
                }
                return;
            }
            case 1: {
                TargetHolder targetHolder = this.event;
                EnclosureHolder enclosureHolder = this.holder;
                int kind = targetHolder.kind;
                // result starts as Unit for success and is replaced by a failure value only if a
                // guarded call throws; exceptionOrNull then returns the throwable only in that
                // case.
                Object result = kotlin.Unit.INSTANCE;
                switch (kind) {
                    case 20: {
                        BaseFragment dateFragment = (DateFragment) targetHolder.target;
                        Enclosure enclosure = enclosureHolder.enclosure;
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String url = enclosure.url;
                        // getClass throws NullPointerException when the enclosure has no URL.
                        url.getClass();
                        Uri uri = Uri.parse(url);
                        uri.getClass();
                        intent.setDataAndType(uri, enclosure.mimeType);
                        try {
                            dateFragment.startActivity(intent);
                        } catch (Throwable th) {
                            result = LangUtils.failure(th);
                        }
                        Throwable error = ResultUtils.exceptionOrNull(result);
                        if (error != null) {
                            // No installed app can handle the VIEW intent, so a readable message
                            // is shown in place of the raw error.
                            if (error instanceof ActivityNotFoundException) {
                                String message = dateFragment.getString(R.string.you_have_no_apps_which_can_play_this_podcast);
                                message.getClass();
                                ContentType.showMessage(dateFragment, message);
                                break;
                            }
                            // Any other launch failure is shown as an error.
                            ContentType.showError(dateFragment, error);
                        }
                        break;
                    }
                    default: {
                        PlayerFragment playerFragment = (PlayerFragment) targetHolder.target;
                        Enclosure enclosure = enclosureHolder.enclosure;
                        String url = enclosure.url;
                        Uri uri;
                        if (url != null) {
                            uri = Uri.parse(url);
                            uri.getClass();
                        } else {
                            uri = null;
                        }
                        // The built-in player is used only when the URL parsed and the
                        // useBuiltInPlayer setting is on; in every other case control falls to the
                        // external intent below.
                        if (uri != null && ((SettingsState) playerFragment.settings.getValue()).useBuiltInPlayer) {
                            MediaPlayer currentPlayer = playerFragment.mediaPlayer;
                            // The same live player on the same URI means this click toggles
                            // playback and does not start over.
                            if (currentPlayer != null && LangUtils.areEqual(playerFragment.playingUri, uri)) {
                                // Ordinal 2 starts the player and sets Playing, ordinal 1 pauses
                                // it and sets Paused, ordinal 0 changes nothing, and any other
                                // ordinal calls Failures.fail.
                                int ordinal = playerFragment.playbackState.ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal == 2) {
                                            try {
                                                currentPlayer.start();
                                            } catch (Throwable th) {
                                                // A failure from start is wrapped and dropped; the
                                                // state still becomes Playing.
                                                LangUtils.failure(th);
                                            }
                                            playerFragment.playbackState = PlaybackState.Playing;
                                            playerFragment.refreshPlayback();
                                            break;
                                        }
                                        Failures.fail();
                                        break;
                                    }
                                    try {
                                        currentPlayer.pause();
                                    } catch (Throwable th) {
                                        LangUtils.failure(th);
                                    }
                                    playerFragment.playbackState = PlaybackState.Paused;
                                    playerFragment.refreshPlayback();
                                }
                                break;
                            }
                            // No player, or a different URI: the old player is released and a new
                            // one is built for this URI.
                            playerFragment.releasePlayer();
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            playerFragment.mediaPlayer = mediaPlayer;
                            playerFragment.playingUri = uri;
                            // State becomes Playing before preparation finishes; prepareAsync
                            // completes later and reports to the prepared listener.
                            playerFragment.playbackState = PlaybackState.Playing;
                            try {
                                mediaPlayer.setDataSource(playerFragment.requireContext(), uri);
                                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener());
                                PlayerCompletionListener completionListener = new PlayerCompletionListener();
                                completionListener.owner = playerFragment;
                                // The fence orders the owner write before the listener is handed
                                // to the player.
                                VarHandle.storeStoreFence();
                                mediaPlayer.setOnCompletionListener(completionListener);
                                PlayerErrorListener errorListener = new PlayerErrorListener();
                                errorListener.owner = playerFragment;
                                VarHandle.storeStoreFence();
                                mediaPlayer.setOnErrorListener(errorListener);
                                mediaPlayer.prepareAsync();
                            } catch (Throwable th) {
                                result = LangUtils.failure(th);
                            }
                            // Catches a failure from any step that sets up the player, from
                            // setDataSource to prepareAsync.
                            Throwable error = ResultUtils.exceptionOrNull(result);
                            if (error != null) {
                                // Fragment state is reset only while this player is still the
                                // current one, so a newer player is left alone.
                                if (playerFragment.mediaPlayer == mediaPlayer) {
                                    playerFragment.mediaPlayer = null;
                                    playerFragment.playingUri = null;
                                    playerFragment.playbackState = PlaybackState.Idle;
                                }
                                try {
                                    // Release errors are wrapped and dropped so the error can
                                    // still be shown below.
                                    mediaPlayer.release();
                                } catch (Throwable th) {
                                    LangUtils.failure(th);
                                }
                                ContentType.showError(playerFragment, error);
                                playerFragment.refreshPlayback();
                            }
                            playerFragment.refreshPlayback();
                            break;
                        }
                        // External path, taken when the URL is null or the built-in player is off;
                        // url.getClass throws NullPointerException for a null URL.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        url.getClass();
                        Uri parsedUri = Uri.parse(url);
                        parsedUri.getClass();
                        intent.setDataAndType(parsedUri, enclosure.mimeType);
                        try {
                            playerFragment.startActivity(intent);
                        } catch (Throwable th) {
                            result = LangUtils.failure(th);
                        }
                        Throwable openError = ResultUtils.exceptionOrNull(result);
                        if (openError != null) {
                            if (openError instanceof ActivityNotFoundException) {
                                String message = playerFragment.getString(R.string.you_have_no_apps_which_can_play_this_podcast);
                                message.getClass();
                                ContentType.showMessage(playerFragment, message);
                                break;
                            }
                            ContentType.showError(playerFragment, openError);
                        }
                        break;
                    }
                }
                return;
            }
            default: {
                TargetHolder targetHolder = this.event;
                EnclosureHolder enclosureHolder = this.holder;
                switch (targetHolder.kind) {
                    case 20: {
                        DateFragment dateFragment = (DateFragment) targetHolder.target;
                        Enclosure enclosure = enclosureHolder.enclosure;
                        DateTimeFormatter dateTimeFormatter = DateFragment.dateTimeFormatter;
                        // DateFragmentTask gets the fragment first here, the reverse of variant
                        // 0's argument order.
                        CoroutineUtils.launch(CoroutineUtils.scopeOf(dateFragment.getViewLifecycleOwner()), null, null, new DateFragmentTask(dateFragment, enclosure, null), 3);
                        break;
                    }
                    default: {
                        PlayerFragment playerFragment = (PlayerFragment) targetHolder.target;
                        Enclosure enclosure = enclosureHolder.enclosure;
                        // Same launch as variant 0 but with a final task argument of 0 in place of
                        // 1.
                        CoroutineUtils.launch(CoroutineUtils.scopeOf(playerFragment.getViewLifecycleOwner()), null, null, new PlayerFragmentTask(playerFragment, enclosure, null, 0), 3);
                        break;
                    }
                }
                return;
            }
        }
    }
}
