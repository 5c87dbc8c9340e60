package unnamed;

/** The target an ItemHandler handles emitted items for (ModeCollector's non-zero mode). */
public interface EmissionTarget {
}
