/*
 * A width and height pair with value equality. ORIGINAL leaves both dimensions undefined.
 */
package unnamed;

/** The size an image is requested at. */
public final class TargetSize {
    /**
     * Both dimensions undefined means no size is asked for.
     */
    public static final TargetSize ORIGINAL = new TargetSize(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE);

    public final SizeDimension width;
    public final SizeDimension height;

    public TargetSize(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when both dimensions are equal.
        return o instanceof TargetSize && width.equals(((TargetSize) o).width) && height.equals(((TargetSize) o).height);
    }

    @Override
    public int hashCode() {
        // Combines width and height with the usual factor of 31, consistent with equals.
        return width.hashCode() * 31 + height.hashCode();
    }

    @Override
    public String toString() {
        // For example, "WxH" from the two dimensions' own string forms.
        return width + "x" + height;
    }
}
