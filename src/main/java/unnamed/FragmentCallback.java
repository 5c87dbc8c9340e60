/*
 * Routes card taps from an entry list to the screen that owns it, with id choosing the behaviour:
 * the search screen marks a result and opens it itself, while other ids go through the entries
 * screen's actions.
 */
package unnamed;

/**
 * Card listener of an entry list: id 21 the entries screen (its EntriesActions), 13 the search
 * screen (a result is marked read, BackgroundTaskContinuation 11, and opened).
 */
public final class FragmentCallback implements EntryActionListener {
    public final int id;
    /**
     * Must be set before any tap arrives, and it is cast to SearchFragment or EntriesFragment
     * according to id.
     */
    public BaseFragment fragment;

    public FragmentCallback(int id) {
        this.id = id;
    }

    @Override
    public void onEntryClick(EntryDisplayItem item) {
        if (this.id == 13) {
            // The task is only launched, not awaited, so openEntry runs straight after it.
            CoroutineUtils.launch(CoroutineUtils.scopeOf(this.fragment), null, null,
                    new BackgroundTaskContinuation(this.fragment, item.id, null, 11), 3);
            ((SearchFragment) this.fragment).openEntry(item.id);
            return;
        }
        // Every id other than 13 ends here, including 21.
        actions().open(item);
    }

    @Override
    public void onImageClick(EntryDisplayItem item) {
        onEntryClick(item);
    }

    @Override
    public void i(EntryDisplayItem item) {
        if (this.id == 21) {
            actions().openImage(item);
        }
    }

    private EntriesActions actions() {
        return (EntriesActions) ((EntriesFragment) this.fragment).actions.getValue();
    }
}
