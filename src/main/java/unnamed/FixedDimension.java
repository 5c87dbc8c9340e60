/*
 * A positive pixel length, built only through of, which validates it. Equality, hash and text all
 * come from px alone.
 */
package unnamed;

/** A side of px pixels. */
public final class FixedDimension extends SizeDimension {
    public final int px;

    private FixedDimension(int px) {
        this.px = px;
    }

    public static void validate(int px) {
        // Zero or a negative value throws, so of(0) fails.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    public static FixedDimension of(int px) {
        validate(px);
        return new FixedDimension(px);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FixedDimension && ((FixedDimension) o).px == px;
    }

    @Override
    public int hashCode() {
        return px;
    }

    @Override
    public String toString() {
        // Just the number, so of(100) prints as 100.
        return String.valueOf(px);
    }
}
