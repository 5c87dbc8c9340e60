/*
 * Interface extending InsetsSource with a getter for a MultiStateHolder.
 */
package unnamed;

public interface SearchableInsetsHolder extends InsetsSource {
    MultiStateHolder getInsetsCompat();
}
