/*
 * Holds the enclosures screen's list, progress bar and toolbar; kind is fixed at construction,
 * while the view fields stay null until assigned.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/** The views of fragment_enclosures. */
public final class FragmentEnclosuresBinding {
    public final int kind;
    public RecyclerView list;
    public ProgressBar progress;
    public MaterialToolbar toolbar;

    public FragmentEnclosuresBinding(int kind) {
        this.kind = kind;
    }
}
