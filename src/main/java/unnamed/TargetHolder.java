/*
 * Holds a mutable target fragment together with a fixed int kind.
 */
package unnamed;

/** The screen a row's actions go to: kind 20 the enclosures screen, others the podcasts tab. */
public final class TargetHolder {
    public final int kind;
    public BaseFragment target;

    public TargetHolder(int kind) {
        this.kind = kind;
    }
}
