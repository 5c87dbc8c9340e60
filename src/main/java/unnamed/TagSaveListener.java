/*
 * Handles OK in the manage-tags dialog. It gathers the ids of the ticked tags and, on the IO
 * dispatcher, hands them to db.tags.setFeedTags for the feed, then notifies database observers.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/** OK of the manage-tags dialog: gives the feed the ticked tags. */
public final class TagSaveListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;
    public final String feedId;
    public final List tags;
    public final boolean[] checked;

    public TagSaveListener(BaseFragment fragment, String feedId, List tags, boolean[] checked) {
        this.fragment = fragment;
        this.feedId = feedId;
        this.tags = tags;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> tagIds = new ArrayList<>();
        // tags and checked share indices, so index i pairs a tag with its tick; a tag that is not
        // a TagEntity would fail the cast.
        for (int i = 0; i < this.tags.size(); i++) {
            if (this.checked[i]) {
                tagIds.add(((TagEntity) this.tags.get(i)).id);
            }
        }
        // The database is looked up on the clicking thread, while requireContext still holds.
        AppDatabase db = WorkDatabaseKt.database(this.fragment.requireContext());
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this.fragment), Dispatchers.getIO(), null, (scope, cont) -> {
            db.tags.setFeedTags(this.feedId, tagIds);
            // notifyChanged lets collectors of db.changes reload after the write.
            db.notifyChanged();
            return kotlin.Unit.INSTANCE;
        }, 2);
    }
}
