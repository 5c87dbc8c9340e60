/*
 * One shared ElapsedTime value; the private constructor keeps INSTANCE the only one.
 */
package unnamed;

/** Under ElapsedThresholds.JUST_NOW_LIMIT. */
public final class JustNow extends ElapsedTime {
    public static final JustNow INSTANCE = new JustNow();

    private JustNow() {
    }
}
