/*
 * Mutable holder of one fragment reference, null until set.
 */
package unnamed;

/** The fragment whose FragmentManager the entries screen navigates with. */
public final class FragmentHolder {
    public BaseFragment fragment;
}
