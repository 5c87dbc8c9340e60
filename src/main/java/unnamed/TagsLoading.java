/*
 * The loading state of the tags tab, a single shared instance.
 */
package unnamed;

/** The tags tab while its list loads. */
public final class TagsLoading extends TagsState {
    /**
     * The only instance, which the private constructor enforces.
     */
    public static final TagsLoading INSTANCE = new TagsLoading();

    private TagsLoading() {
    }
}
