/*
 * Callback contract: implement handleEvent; onEvent defaults to doing nothing.
 */
package unnamed;

public interface EventListener {
    void handleEvent(final Event event);

    default void onEvent(final Event event) {
    }
}
