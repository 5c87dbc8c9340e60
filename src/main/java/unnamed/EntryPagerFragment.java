package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import org.obtevia.nightly.R;

/**
 * Pages through the "unreadIds" entries, starting at "initialEntryId"; each page shown is marked
 * read.
 */
public final class EntryPagerFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        AppDatabase db = WorkDatabaseKt.database(requireContext());
        List<String> ids = this.arguments.getStringArrayList("unreadIds");
        int fontSize = db.conf.select().entryFontSize;
        ViewPager2 pager = new ViewPager2(requireContext(), null);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_entry, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FeedEntry entry = EntryFragment.load(db, ids.get(position));
                if (entry != null) {
                    EntryFragment.show(holder.itemView, entry, fontSize, EntryPagerFragment.this);
                    db.entries.setFlag(entry.entryId, true);
                }
            }

            @Override
            public int getItemCount() {
                return ids.size();
            }
        });
        pager.setCurrentItem(Math.max(0, ids.indexOf(this.arguments.getString("initialEntryId"))), false);
        return pager;
    }

    @Override
    public void onDestroyView() {
        WorkDatabaseKt.database(requireContext()).notifyChanged();
        super.onDestroyView();
    }
}
