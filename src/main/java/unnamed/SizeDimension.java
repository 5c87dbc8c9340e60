package unnamed;

/** One side of a requested image size: a pixel count or undefined. */
public abstract class SizeDimension {
}
