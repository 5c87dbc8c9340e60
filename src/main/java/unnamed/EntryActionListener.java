package unnamed;

/** What an entry card reports (EntryClickListener, ItemLongClickListener). */
public interface EntryActionListener {
    /** The card was clicked. */
    void onEntryClick(EntryDisplayItem item);

    /** The preview image was clicked. */
    void onImageClick(EntryDisplayItem item);

    /** The preview image was long-pressed. */
    void i(EntryDisplayItem item);
}
