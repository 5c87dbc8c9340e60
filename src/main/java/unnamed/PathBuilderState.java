/*
 * Mutable public fields that all start at zero or false, except scale, which starts at 1.
 */
package unnamed;

public final class PathBuilderState {

    public float x;

    public float y;

    public int count;

    public int index;

    public float offset;

    public boolean enabled;

    public float scale = 1.0f;
}
