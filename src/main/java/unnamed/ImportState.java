package unnamed;

/** The feeds tab during an OPML import (ImportProgress). */
public abstract class ImportState extends FeedsState {
}
