/*
 * Holds the views of the tags screen, found once by TagsFragment in onCreateView and used
 * afterwards.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of the tags screen. */
public final class TagsBinding {
    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView messageView;
    public FloatingActionButton fab;
}
