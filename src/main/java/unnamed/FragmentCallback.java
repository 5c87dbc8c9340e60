package unnamed;

/** The entries screen's card listener (id 21): forwards to its EntriesActions. */
public final class FragmentCallback implements EntryActionListener {
    public final int id;
    public EntriesFragment fragment;

    public FragmentCallback(int id) {
        this.id = id;
    }

    @Override
    public void onEntryClick(EntryDisplayItem item) {
        ((EntriesActions) this.fragment.actions.getValue()).open(item);
    }

    @Override
    public void onImageClick(EntryDisplayItem item) {
        ((EntriesActions) this.fragment.actions.getValue()).open(item);
    }

    @Override
    public void i(EntryDisplayItem item) {
        ((EntriesActions) this.fragment.actions.getValue()).openImage(item);
    }
}
