/*
 * RecyclerView adapter over a mixed list: each row binds either a saved enclosure or an episode,
 * chosen per item by its type. Button listeners are attached once per view holder together with
 * the holder itself, and binding sets holder.enclosure and the texts for the current item.
 * submitList replaces the whole list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.obtevia.nightly.R;

/**
 * Rows of saved enclosures (EnclosureEntry, callback kind 20) or of podcast episodes (Episode).
 * A row's play button plays or opens it (EpisodeClickListener 1), its action button deletes or
 * saves it (0), its last button marks it played (2).
 */
public final class DateAdapter extends RecyclerView.Adapter<EnclosureHolder> {
    public final TargetHolder callback;
    /**
     * Starts empty, so getItemCount works before the first submit.
     */
    private List items = Collections.emptyList();

    public DateAdapter(TargetHolder callback) {
        this.callback = callback;
    }

    public void submitList(List items) {
        this.items = items;
        // No diffing is done: every row rebinds on each submit.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public EnclosureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EnclosureHolder holder = new EnclosureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_enclosure, parent, false));
        // The variant is the array index, so reordering this array changes what each button does.
        View[] buttons = {holder.action, holder.play, holder.markPlayed};
        for (int variant = 0; variant < buttons.length; variant++) {
            EpisodeClickListener listener = new EpisodeClickListener(variant);
            listener.event = this.callback;
            listener.holder = holder;
            buttons[variant].setOnClickListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(EnclosureHolder holder, int position) {
        Object item = this.items.get(position);
        // Enclosure rows return here and never reach the Episode cast below.
        if (item instanceof EnclosureEntry entry) {
            // An enclosure row uses its saved file, cacheUri, while an episode row below uses its
            // remote href.
            holder.enclosure = new Enclosure(entry.link.cacheUri, entry.link.type);
            holder.title.setText(entry.title);
            holder.subtitle.setText(entry.date);
            holder.action.setText(R.string.delete);
            return;
        }
        Episode episode = (Episode) item;
        // Episode rows need the callback's target to be a PlayerFragment; any other target fails
        // this cast.
        PlayerFragment player = (PlayerFragment) this.callback.target;
        holder.enclosure = new Enclosure(episode.href, episode.type);
        holder.title.setText(episode.title);
        StringBuilder subtitle = new StringBuilder(episode.feedTitle).append(" · ")
            .append(DateFragment.dateTimeFormatter.format(episode.published));
        // Played and saved notes are appended in that order, each after a " · " separator.
        if (episode.played) {
            subtitle.append(" · ").append(player.getString(R.string.played));
        }
        if (episode.cacheUri != null) {
            subtitle.append(" · ").append(player.getString(R.string.saved));
        }
        holder.subtitle.setText(subtitle);
        // A row counts as playing only when the player is in Playing and its Uri string equals
        // this episode's href exactly; a paused episode or any other episode shows Play.
        boolean playing = player.playbackState == PlaybackState.Playing && player.playingUri != null
            && player.playingUri.toString().equals(episode.href);
        holder.play.setText(playing ? R.string.pause : R.string.play);
        holder.action.setText(episode.cacheUri != null ? R.string.delete : R.string.save);
        // GONE rather than INVISIBLE, so played rows also give up the button's space.
        holder.markPlayed.setVisibility(episode.played ? View.GONE : View.VISIBLE);
    }
}
