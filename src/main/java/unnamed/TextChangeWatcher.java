package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** The search field's watcher (kind 2): each change of the text becomes the new query. */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public SearchFragment fragment;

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
        this.fragment.queryState.setValue(new SearchQuery(String.valueOf(s)));
    }
}
