/*
 * A PageCallback whose state, scroll and selection callbacks all do nothing.
 */
package unnamed;

public final class PageChangeListener extends PageCallback {
    @Override
    public final void onStateChanged(int i) {
    }

    @Override
    public final void onScrolled(int i, float f, int i1) {
    }

    @Override
    public final void onSelected(int i) {
    }
}
