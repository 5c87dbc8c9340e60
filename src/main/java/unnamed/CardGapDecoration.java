/*
 * SpacingDecoration whose spacing is overwritten with gap after the superclass constructor runs.
 */
package unnamed;

/** The gap between entry cards, in pixels. */
public final class CardGapDecoration extends SpacingDecoration {
    public CardGapDecoration(int gap) {
        super(1, (byte) 0);
        this.spacing = gap;
    }
}
