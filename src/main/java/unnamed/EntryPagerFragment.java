/*
 * Hosts a ViewPager2 whose pages are EntryFragment instances driven by hand. Binding a position
 * destroys the page built before, builds a fresh EntryFragment for that id and moves it to this
 * fragment's lifecycle state. Only one child is kept, in page, so onDestroyView tears it down and
 * then notifies database observers so that lists see the read marks.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;


/**
 * Pages through the "unreadIds" entries, starting at "initialEntryId"; each page shown is marked
 * read.
 */
public final class EntryPagerFragment extends BaseFragment {
    private EntryFragment page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The adapter captures this list; its order is the page order.
        List<String> ids = this.arguments.getStringArrayList("unreadIds");
        ViewPager2 pager = new ViewPager2(requireContext(), null);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
                };
            }

            // Each page is an entry screen of its own (menu included) in the pager's
            // state; opening it marks the entry read.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                // Only one child is tracked, so the previous one is destroyed before a new one is
                // built.
                if (page != null) {
                    page.performDestroyView();
                    page.performDestroy();
                }
                frame.removeAllViews();
                page = new EntryFragment();
                page.arguments = new Bundle();
                page.arguments.putString("entryId", ids.get(position));
                page.host = host;
                page.fragmentManager = fragmentManager;
                page.performCreate();
                View view = page.performCreateView(LayoutInflater.from(frame.getContext()), frame);
                frame.addView(view);
                page.w(view);
                // Brings the child up to this fragment's current lifecycle state, so it runs like
                // a started page.
                page.performMoveTo(getLifecycle().getCurrentState());
            }

            @Override
            public int getItemCount() {
                return ids.size();
            }
        });
        // indexOf gives -1 for a missing initial id, and max turns that into page 0; false jumps
        // there without animation.
        pager.setCurrentItem(Math.max(0, ids.indexOf(this.arguments.getString("initialEntryId"))), false);
        return pager;
    }

    @Override
    public void onDestroyView() {
        if (this.page != null) {
            this.page.performDestroyView();
            this.page.performDestroy();
            this.page = null;
        }
        // One more notify after paging, so observers reload whatever pages were shown.
        WorkDatabaseKt.database(requireContext()).notifyChanged();
        super.onDestroyView();
    }
}
