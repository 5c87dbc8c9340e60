/*
 * Looks up the row's title, subtitle and three buttons once, when the holder is created, so
 * binding only fills them in. enclosure is the only non-final field, left for the binder to point
 * at the enclosure the row shows.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.obtevia.nightly.R;

/** A row of the enclosures screen or the podcasts tab, with the enclosure it shows. */
public final class EnclosureHolder extends RecyclerView.ViewHolder {
    public Enclosure enclosure;
    public final TextView title;
    public final TextView subtitle;
    public final Button play;
    public final Button action;
    public final Button markPlayed;

    public EnclosureHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.title);
        this.subtitle = view.findViewById(R.id.subtitle);
        this.play = view.findViewById(R.id.play);
        this.action = view.findViewById(R.id.action);
        this.markPlayed = view.findViewById(R.id.markPlayed);
    }
}
