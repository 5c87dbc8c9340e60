/*
 * Turns edits of a text field into searches: afterTextChanged reads the whole current text and, by
 * kind, either runs the entry fragment's find on it or publishes it as a new SearchQuery. The
 * fragment field that matches kind must be set before the first edit, because it is used without a
 * check.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search field's watcher (kind 2): each change of the text becomes the new query. Kind 3 is
 * the entry screen's find bar: each change is found in the entry's content.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public SearchFragment fragment;
    public EntryFragment entryFragment;

    public TextChangeWatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any kind other than 3 takes the search path, so kind 2 is simply the default branch.
        if (this.kind == 3) {
            this.entryFragment.find(String.valueOf(s));
            return;
        }
        // Each edit publishes a fresh SearchQuery object, even when the text equals the one
        // before.
        this.fragment.queryState.setValue(new SearchQuery(String.valueOf(s)));
    }
}
