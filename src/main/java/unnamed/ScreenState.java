package unnamed;

/** The enclosures screen's state: NoOpSingleton while loading, then EnclosuresLoaded. */
public abstract class ScreenState {
}
