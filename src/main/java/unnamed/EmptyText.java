/*
 * The private constructor leaves INSTANCE as the only empty text.
 */
package unnamed;

/** No text. */
public final class EmptyText extends UiText {
    public static final EmptyText INSTANCE = new EmptyText();

    private EmptyText() {
    }
}
