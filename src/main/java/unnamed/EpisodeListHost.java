/*
 * Lets code reach the episode list view model through its screen.
 */
package unnamed;

/** A screen showing the podcast episodes. */
public interface EpisodeListHost {
    EpisodeListViewModel getViewModel();
}
