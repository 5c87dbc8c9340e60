/*
 * Groups the entries screen's views as public fields, so screen code reaches the list, toolbar,
 * refresh layout, progress bar and message directly; each stays null until assigned.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

/** The views of the entries screen. */
public final class FragmentBinding {
    public ConstraintLayout root;
    public RecyclerView list;
    public MaterialToolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progress;
    public TextView message;
}
