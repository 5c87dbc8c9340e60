/*
 * Lists episodes from an EpisodeListViewModel in a RecyclerView and owns at most one MediaPlayer,
 * along with its uri and state. onViewCreated loads the settings and starts three collections on
 * the view's lifecycle scope: database changes and sync ends reload the episodes, and each episode
 * list is rendered. The player listeners call episodeOf, releasePlayer, markPlayed and
 * refreshPlayback. The view model's scope lives until onDestroy cancels it.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

/**
 * The podcasts tab: the audio enclosures of stored entries, newest first, with their played and
 * saved state. A row plays in the built-in player (when the setting is on) or opens in another
 * app, saves to or deletes from the Podcasts folder, and marks played.
 */
public final class PlayerFragment extends BaseFragment implements EpisodeListHost {
    /**
     * Starts as a default SettingsState and is replaced from the database when the view is
     * created.
     */
    public final MutableStateFlow settings = StateFlowKt.MutableStateFlow(new SettingsState());
    public final DateAdapter adapter;
    public MediaPlayer mediaPlayer;
    public Uri playingUri;
    public PlaybackState playbackState = PlaybackState.Idle;
    private EpisodeListViewModel viewModel;
    private RecyclerView list;
    private ProgressBar progress;
    private TextView message;

    public PlayerFragment() {
        // The adapter reaches this fragment through a holder; it is made once, so it outlives each
        // view.
        TargetHolder target = new TargetHolder(21);
        target.target = this;
        this.adapter = new DateAdapter(target);
    }

    @Override
    public EpisodeListViewModel getViewModel() {
        // Built lazily on first use and kept across views; requireContext means the fragment must
        // be attached.
        if (this.viewModel == null) {
            this.viewModel = new EpisodeListViewModel(WorkDatabaseKt.database(requireContext()));
        }
        return this.viewModel;
    }

    /** The shown episode with this url (its own or its saved copy's), or null. */
    public Episode episodeOf(String url) {
        List<Episode> episodes = getViewModel().episodes.getValue();
        if (episodes != null) {
            for (Episode episode : episodes) {
                // The url may match the episode's link or its saved copy; calling equals on url
                // lets cacheUri be null.
                if (episode.href.equals(url) || url.equals(episode.cacheUri)) {
                    return episode;
                }
            }
        }
        return null;
    }

    /** Marks the episode played (PlayerFragmentTask kind 0). */
    public void markPlayed(Episode episode) {
        // Runs on the view model's scope, so it continues after the view is gone, until onDestroy
        // cancels it.
        CoroutineUtils.launch(getViewModel().scope, null, null, new PlayerFragmentTask(this, new Enclosure(episode.href, episode.type), null, 0), 3);
    }

    public void releasePlayer() {
        MediaPlayer player = this.mediaPlayer;
        // Fields are cleared before release, so the fragment already reads as idle; a second call
        // finds no player and only resets them.
        this.mediaPlayer = null;
        this.playingUri = null;
        this.playbackState = PlaybackState.Idle;
        if (player != null) {
            player.release();
        }
    }

    /** Shows the player's state in the rows. */
    public void refreshPlayback() {
        // Rebinds every row so each can read the current player fields.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_podcasts, container, false);
        this.list = view.findViewById(R.id.list);
        this.progress = view.findViewById(R.id.progress);
        this.message = view.findViewById(R.id.message);
        return view;
    }

    @Override
    public void onViewCreated(View view) {
        this.list.setLayoutManager(new LinearLayoutManager());
        this.list.setAdapter(this.adapter);
        AppDatabase database = WorkDatabaseKt.database(requireContext());
        this.settings.setValue(database.conf.select());
        EpisodeListViewModel viewModel = getViewModel();
        // Every change of the database reloads the episodes on the view model's scope
        // (FeedTaskContinuation task 4); the first value loads them.
        FlowKt.launchIn(FlowKt.onEach(database.changes, (kotlin.jvm.functions.Function2) (change, continuation) -> new FeedTaskContinuation(this, null, 4).n(Unit.INSTANCE)), CoroutineUtils.scopeOf(getViewLifecycleOwner()));
        // So does the end of each background sync (SuspendLambda kind 4 loads when the busy flag is off).
        SuspendLambda afterSync = new SuspendLambda(4);
        afterSync.receiver = viewModel;
        FlowKt.launchIn(FlowKt.onEach(SyncEngine.lockOf(database).worker.config, afterSync), CoroutineUtils.scopeOf(getViewLifecycleOwner()));
        // Each emitted list is rendered; the collection stops with the view's lifecycle.
        FlowKt.launchIn(FlowKt.onEach(viewModel.episodes, (episodes, continuation) -> {
            render((List) episodes);
            return Unit.INSTANCE;
        }), CoroutineUtils.scopeOf(getViewLifecycleOwner()));
    }

    private void render(List episodes) {
        if (this.list == null) {
            return;
        }
        // A null list means still loading, so only the spinner shows. An empty list [] shows the
        // message and hides the list.
        this.progress.setVisibility(episodes == null ? View.VISIBLE : View.GONE);
        boolean empty = episodes != null && episodes.isEmpty();
        this.message.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.message.setText(R.string.you_have_no_podcasts);
        this.list.setVisibility(episodes == null || empty ? View.GONE : View.VISIBLE);
        if (episodes != null) {
            this.adapter.submitList(episodes);
        }
    }

    @Override
    public void onDestroyView() {
        this.called = true;
        // Playback stops when the view goes, and the views are dropped so render returns early.
        releasePlayer();
        this.list = null;
        this.progress = null;
        this.message = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only a view model that was built, so destruction never creates one.
        if (this.viewModel != null) {
            CoroutineScopeKt.cancel(this.viewModel.scope, null);
        }
    }
}
