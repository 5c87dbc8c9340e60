package unnamed;

/** What the tags tab shows: TagsLoading or ShowingTags. */
public abstract class TagsState {
}
